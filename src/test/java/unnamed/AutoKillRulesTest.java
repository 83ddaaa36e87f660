/*
 * Checks auto-kill on Robolectric's device in three ways. The first is which running packages
 * AutoKillTask.findKillableTasks picks from the stored auto-kill and ignore lists and the
 * preferences. The second is when AutoKillFinishListener posts notification 2010. The third is
 * that AutoKillReceiver does nothing on screen-off while enable_autokill is false. Each test marks
 * packages as running with Device.run, stores rows through AppDatabaseHelper and writes default
 * shared preferences before it acts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.renvavik.hexise.task.Device;
import com.renvavik.hexise.task.TaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Which running apps auto-kill picks, and when it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoKillRulesTest {

    private final Context context = Device.context();
    /**
     * Robolectric's buildService(...).get() only constructs the TaskService and calls none of its
     * lifecycle methods, so the receiver is handed a service that was never created.
     */
    private final AutoKillReceiver receiver = new AutoKillReceiver(Robolectric.buildService(TaskService.class).get());
    private final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    /**
     * memoryBefore is the free-memory figure the summary test compares with the value set through
     * Device.freeMemory, so the tests can pick whether memory rose.
     */
    private AutoKillTask task(double memoryBefore) {
        return new AutoKillTask(receiver, context, am, memoryBefore);
    }

    @Test
    public void picksRunningAutoKillAppsButNeverSelfOrThePhoneAndIgnoredOnesByTheSetting() {
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        // Five packages run, but only four of them go on the auto-kill list. The mail package is
        // left off it, so it can never be picked.
        for (String p : Arrays.asList(context.getPackageName(), "com.android.phone", "org.example.notes", "org.example.camera", "org.example.mail"))
            Device.run(p);
        for (String p : Arrays.asList(context.getPackageName(), "com.android.phone", "org.example.notes", "org.example.camera"))
            new AutoKillList(helper).add(p);
        new IgnoreList(helper).add("org.example.notes");

        // Own package and com.android.phone are on the auto-kill list and running, yet neither is
        // picked. Notes is picked although it is on the ignore list, because no autokill_ignore
        // value is stored yet.
        assertEquals(new HashSet<>(Arrays.asList("org.example.notes", "org.example.camera")), task(0).findKillableTasks(null).keySet());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("autokill_ignore", false).commit();
        // Once autokill_ignore is stored as false, the ignore list applies and notes drops out,
        // leaving only camera.
        assertEquals(Collections.singleton("org.example.camera"), task(0).findKillableTasks(null).keySet());
    }

    @Test
    public void summaryIsPostedOnlyWhenAppsWereKilledAndMemoryRose() {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, IntList> killed = new LinkedHashMap<>();
        killed.put("org.example.notes", new IntList());
        Device.freeMemory(300);

        // With memoryBefore 200 and free memory 300, memory rose, but the map of killed apps is
        // empty, so no summary is posted.
        new AutoKillFinishListener(task(200), new LinkedHashMap()).onResult(false);
        // One app was killed, but memoryBefore 300 equals the current 300, so memory did not rise
        // and still nothing is posted.
        new AutoKillFinishListener(task(300), killed).onResult(false);
        assertNull(shadowOf(notifications).getNotification(2010));

        // One app killed and memory risen from 200 to 300: only this combination posts
        // notification 2010.
        new AutoKillFinishListener(task(200), killed).onResult(false);
        assertNotNull(shadowOf(notifications).getNotification(2010));
    }

    @Test
    public void receiverDoesNothingWhileAutoKillIsOff() {
        Device.run("org.example.notes");
        new AutoKillList(new AppDatabaseHelper(context)).add("org.example.notes");
        // Notes is running and on the auto-kill list, so only this preference stands between the
        // screen-off broadcast and a kill.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("enable_autokill", false).commit();

        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
        Device.settle();

        assertNull(Device.lastKilled());
    }
}
