/*
 * Checks the pieces that listing and killing apps are built from, reaching private methods through
 * reflection. It covers RunningApps.collectProcessApps merging process infos by package,
 * RootShell.listProcesses turning ps lines into apps, and RootShell.runShCommand reading output
 * and exit status. It also covers AppKiller.shouldKillPackage and IntList. The ps test defines its
 * function through one runShCommand call before calling listProcesses, so it relies on
 * RootShell.INSTANCE running both in the same shell.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules that listing and killing rest on: merging pids by package, reading ps and the shell's
 * end marker, which packages may be killed, and IntList.
 */
@RunWith(RobolectricTestRunner.class)
public class KillRulesTest {

    /**
     * Copies the app's IntList of pids into an int array in list order, so assertArrayEquals can
     * compare it.
     */
    private static int[] pids(RunningApp app) {
        int[] pids = new int[app.pids.size()];
        for (int i = 0; i < pids.length; i++)
            pids[i] = app.pids.get(i);
        return pids;
    }

    /**
     * The first package doubles as the process name. Importance is set after construction because
     * this constructor takes no importance.
     */
    private static ActivityManager.RunningAppProcessInfo process(int pid, int importance, String... packages) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packages[0], pid, packages);
        info.importance = importance;
        return info;
    }

    @Test
    public void processesAreMergedByPackageAndForegroundSticks() throws Exception {
        Method collect = RunningApps.class.getDeclaredMethod("collectProcessApps", List.class);
        collect.setAccessible(true);
        // Pid 100 is foreground and hosts both a and b. Pid 200 is cached, hosts only a, and is
        // listed twice.
        List<RunningApp> apps = (List<RunningApp>) collect.invoke(null, Arrays.asList(
                process(100, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "a", "b"),
                process(200, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "a"),
                process(200, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "a")));

        Map<String, RunningApp> byName = new HashMap<>();
        for (RunningApp app : apps)
            byName.put(app.packageName, app);
        assertEquals(2, apps.size());
        // Package a gathers pids 100 and 200 once each, so the duplicate entry for 200 adds no
        // second pid.
        assertArrayEquals(new int[]{100, 200}, pids(byName.get("a")));
        assertArrayEquals(new int[]{100}, pids(byName.get("b")));
        // Package a stays foreground even though its later process is cached: one foreground
        // process is enough.
        assertTrue(byName.get("a").foreground);
    }

    private static ShellResult sh(String... commands) throws Exception {
        Method run = RootShell.class.getDeclaredMethod("runShCommand", String[].class);
        run.setAccessible(true);
        // The command array is cast to Object so that reflection passes it as the single varargs
        // parameter instead of spreading its elements as separate arguments.
        return (ShellResult) run.invoke(RootShell.INSTANCE, (Object) commands);
    }

    @Test
    public void psLinesBecomeAppsByPackageWithTheirPids() throws Exception {
        // The shell that listProcesses uses gets a ps of its own that prints a fixed table.
        sh("ps() { printf '%s\\n' 'USER PID PPID NAME' 'u0_a1 100 1 com.example.app' "
                + "'u0_a1  101  1  com.example.app:remote' 'root 200 1 /system/bin/vold' 'root 300 1 zygote' "
                + "'u0_a2 400 1 .hidden.name' 'u0_a3 500 1 org.other'; }");

        // The :remote process folds into com.example.app, which gives pids 100 and 101. The
        // header, the /system/bin/vold path, zygote and .hidden.name yield no apps, so only two
        // remain.
        Map<String, RunningApp> apps = RootShell.INSTANCE.listProcesses(null);

        assertEquals(2, apps.size());
        assertArrayEquals(new int[]{100, 101}, pids(apps.get("com.example.app")));
        assertArrayEquals(new int[]{500}, pids(apps.get("org.other")));
    }

    @Test
    public void shellOutputIsReadUpToTheEndMarkerWithTheExitStatus() throws Exception {
        ShellResult echoed = sh("echo one", "printf two");
        // The outputs of the two commands are joined by one newline, and printf adds no trailing
        // one.
        assertEquals("one\ntwo", echoed.output);
        assertTrue(echoed.isSuccess());

        ShellResult failed = sh("false");
        assertEquals("", failed.output);
        // The false command prints nothing and exits with status 1, which counts as failure.
        assertEquals(1, failed.exitCode);
        assertFalse(failed.isSuccess());
    }

    @Test
    public void selfAndThePhoneAreNeverKilled() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppKiller.shouldKillPackage(context, null));
        assertFalse(AppKiller.shouldKillPackage(context, context.getPackageName()));
        // The pro package is refused only when the context is null. With a context it may be
        // killed, as the assertion on the next lines shows.
        assertFalse(AppKiller.shouldKillPackage(null, "com.renvavik.hexise.task.pro"));
        // The phone package is refused even with a valid context, just like the app's own package.
        assertFalse(AppKiller.shouldKillPackage(context, "com.android.phone"));
        assertTrue(AppKiller.shouldKillPackage(context, "com.renvavik.hexise.task.pro"));
        assertTrue(AppKiller.shouldKillPackage(null, "org.example.notes"));
    }

    @Test
    public void intListGrowsAndChecksItsBounds() {
        IntList list = new IntList();
        // Seven adds of 0 through 60 make the list grow past its starting size.
        for (int i = 0; i < 7; i++)
            list.add(i * 10);

        assertEquals(7, list.size());
        assertEquals(60, list.get(6));
        assertTrue(list.contains(30));
        assertFalse(list.contains(70));
        // get(7) at size 7 must throw ArrayIndexOutOfBoundsException. If it returns a value, the
        // AssertionError fails the test.
        try {
            list.get(7);
            throw new AssertionError("index 7 of 7 was read");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
