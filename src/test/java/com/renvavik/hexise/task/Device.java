package com.renvavik.hexise.task;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppEntry;

/**
 * Seeds Robolectric's device: installed apps, running apps (usage stats) and free memory.
 */
public final class Device {

    /**
     * Robolectric gives each test a fresh application, so everything seeded through this context
     * is per test.
     */
    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app; with a launcher activity named pkg + ".Main" when launcher is set. */
    public static void install(String pkg, String label, boolean launcher, boolean system) {
        // Flags are only FLAG_SYSTEM or 0, so a user app carries no other flag.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(context().getPackageManager()).installPackage(pi);
        if (launcher) {
            // The launcher activity's class is always pkg + ".Main"; "Switch to" assertions expect
            // that name.
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // The activity is registered first, so the launcher filter on the next line has an
            // activity to attach to.
            shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Makes pkg a running app: usage stats over the last minute. */
    public static void run(String pkg) {
        // A one-minute window ending now: firstTimeStamp = now - 60000, lastTimeStamp = now.
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg).setFirstTimeStamp(now - 60000).setLastTimeStamp(now).build());
    }

    /** Installs a launchable user app and runs it. */
    public static void app(String pkg, String label) {
        install(pkg, label, true, false);
        run(pkg);
    }

    /** The two running apps the main-screen tests start from, and 512.5 MB free. */
    public static void seedNotesAndCamera() {
        app("org.example.notes", "Notes");
        app("org.example.camera", "camera");
        freeMemory(512.5);
    }

    public static void freeMemory(double mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Megabytes to bytes: 512.5 * 1024 * 1024 = 537,395,200. The cast drops any fraction of a
        // byte.
        info.availMem = (long) (mb * 1024 * 1024);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    public static String lastKilled() {
        // The package last passed to killBackgroundProcesses, or null if none has been.
        return shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round advances the looper clock 5 ms, then sleeps
        // 5 ms so background threads can finish and post back.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            // Checked after idling, so a condition that already holds still gets one idle pass.
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Runs the main looper for half a second, for work that should not happen. */
    public static void settle() {
        // The condition is only time passing, so this never fails: 500 ms is well inside waitFor's
        // 10 s.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Launches the main screen and waits for its first load. */
    public static TaskManager launch() {
        // setup() runs create, start and resume, which starts the first load.
        TaskManager manager = Robolectric.buildActivity(TaskManager.class).setup().get();
        waitForLoad(manager);
        return manager;
    }

    /** The resource id an ImageView's drawable was made from. */
    public static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The labels the main list shows, in order. */
    public static List<String> labels(BaseTaskManager manager) {
        List<String> labels = new ArrayList<>();
        // Every item is expected to be an AppEntry; anything else fails the cast.
        for (Object entry : BaseTaskManager.getAdapter(manager).getItems())
            labels.add(((AppEntry) entry).label);
        return labels;
    }

    /** The main list's entry for a label. */
    public static AppEntry entry(BaseTaskManager manager, String label) {
        for (AppEntry entry : BaseTaskManager.getEntries(manager))
            if (entry.label.equals(label))
                return entry;
        throw new AssertionError(label + " is not listed");
    }

    /** Clicks row position of a list as a finger would. */
    public static void clickRow(ListView list, int position) {
        // A fresh row from getView with no convertView. The position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the main screen's current load of running apps to finish. */
    public static void waitForLoad(BaseTaskManager manager) {
        // The task is null until a load has started, so both null and FINISHED must be checked.
        waitFor(() -> BaseTaskManager.getRefreshTask(manager) != null
                && BaseTaskManager.getRefreshTask(manager).getStatus() == AsyncTask.Status.FINISHED);
    }
}
