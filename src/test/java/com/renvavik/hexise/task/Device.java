package com.renvavik.hexise.task;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.function.BooleanSupplier;

/**
 * Seeds Robolectric's device: installed apps, running apps (usage stats) and free memory.
 */
final class Device {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app; with a launcher activity named pkg + ".Main" when launcher is set. */
    static void install(String pkg, String label, boolean launcher, boolean system) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(context().getPackageManager()).installPackage(pi);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Makes pkg a running app: usage stats over the last minute. */
    static void run(String pkg) {
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg).setFirstTimeStamp(now - 60000).setLastTimeStamp(now).build());
    }

    /** Installs a launchable user app and runs it. */
    static void app(String pkg, String label) {
        install(pkg, label, true, false);
        run(pkg);
    }

    static void freeMemory(double mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = (long) (mb * 1024 * 1024);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static String lastKilled() {
        return shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Waits for the main screen's current load of running apps to finish. */
    static void waitForLoad(BaseTaskManager manager) {
        waitFor(() -> BaseTaskManager.getRefreshTask(manager) != null
                && BaseTaskManager.getRefreshTask(manager).getStatus() == AsyncTask.Status.FINISHED);
    }
}
