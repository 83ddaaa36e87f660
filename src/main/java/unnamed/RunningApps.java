/*
 * Builds the list of running apps as RunningApp objects, choosing a source by SDK level. From Oreo
 * it uses a root process listing or usage stats. From 22 it merges the root listing with running
 * services. On 21 it uses process info or services, and below that process info alone. The process
 * and service paths merge entries by package name, collecting pids and setting foreground if any
 * merged process is foreground. Any exception is logged and gives an empty list. Where a HashMap
 * does the merging, the order of the result is unspecified.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RunningApps {

    public static List getRunningApps(ActivityManager activityManager, Context context) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                return getUsageStatsApps(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                return getRunningServiceApps(activityManager, context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Prefer the running processes when more than one is visible, else fall back to services
                List processes = activityManager.getRunningAppProcesses();
                // A null list, or one holding a single process, falls through to the services
                // path.
                if (processes != null && processes.size() > 1) {
                    return collectProcessApps(processes);
                } else {
                    return getRunningServiceApps(activityManager, context);
                }
            } else {

                return getProcessesFromManager(activityManager);
            }
        } catch (Throwable throwable) {

            Crashlytics.logException(throwable);
            // The caller cannot tell a failure apart from having no running apps.
            return new ArrayList();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static List getUsageStatsApps(Context context) {

        List tasks = new ArrayList();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The root listing wins when force_close is on and root is available; otherwise usage
        // stats are needed, and without usage access the list comes back empty.
        if (preferences.getBoolean("force_close", false) && RootShell.INSTANCE.isRooted()) {

            tasks.addAll(RootShell.INSTANCE.listProcesses(context).values());
        } else if (hasUsageAccess(context)) {

            try {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

                Set names = new HashSet();

                long now = System.currentTimeMillis();
                // The range is the last 100000 ms, that is 100 seconds, queried as daily buckets.
                List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 100000, now);
                for (UsageStats stats : statsList) {
                    String packageName = stats.getPackageName();
                    // The names set drops a package that appears in more than one bucket; these
                    // entries carry no pids and foreground stays false.
                    if (!names.contains(packageName)) {
                        tasks.add(new RunningApp(packageName));
                        names.add(packageName);
                    }
                }
            } catch (Throwable throwable) {

                Crashlytics.logException(throwable);
            }
        }

        return tasks;
    }

    public static boolean hasUsageAccess(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Only MODE_ALLOWED counts, so a default or ignored mode reads as no access; any
                // exception also gives false.
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Throwable throwable) {

                Crashlytics.logException(throwable);
                return false;
            }
        } else {
            // Before KitKat the check is not attempted.
            return false;
        }
    }

    private static List getProcessesFromManager(ActivityManager activityManager) {

        List processes = activityManager.getRunningAppProcesses();
        return collectProcessApps(processes);
    }

    private static List collectProcessApps(List processes) {

        Map apps = new HashMap();

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : (List<ActivityManager.RunningAppProcessInfo>) processes) {

                // A process at FOREGROUND or SERVICE importance marks every package in it as
                // foreground.
                boolean foreground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
                int pid = process.pid;

                for (String packageName : process.pkgList) {
                    RunningApp app = (RunningApp) apps.get(packageName);
                    if (app == null) {
                        app = new RunningApp(packageName);
                        app.foreground = foreground;
                        app.addPid(pid);

                        apps.put(packageName, app);
                    } else {

                        // Foreground only ever turns on. For example, package p in pid 100 at
                        // SERVICE importance and then in pid 200 in the background ends with
                        // foreground true and pids 100 and 200.
                        if (foreground) {
                            app.foreground = true;
                        }

                        app.addPid(pid);
                    }
                }

            }
        }

        List tasks = new ArrayList();
        tasks.addAll(apps.values());
        return tasks;
    }

    private static List getRunningServiceApps(ActivityManager activityManager, Context context) {

        // The root listing is the starting map and is written into below, so its values must be
        // RunningApp; services then add packages or pids to it.
        Map apps = RootShell.INSTANCE.listProcesses(context);

        // Integer.MAX_VALUE puts no limit on how many services are returned.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (services != null) {
            for (ActivityManager.RunningServiceInfo serviceInfo : services) {
                // Services with no component or no package name are skipped.
                if (serviceInfo.service == null || serviceInfo.service.getPackageName() == null) {
                    continue;
                }

                String packageName = serviceInfo.service.getPackageName();
                RunningApp app = (RunningApp) apps.get(packageName);
                if (app == null) {
                    app = new RunningApp(packageName);
                    app.foreground = serviceInfo.foreground;
                    app.addPid(serviceInfo.pid);

                    apps.put(packageName, app);
                } else {
                    if (serviceInfo.foreground) {
                        app.foreground = true;
                    }

                    app.addPid(serviceInfo.pid);
                }
            }
        }

        List tasks = new ArrayList();
        tasks.addAll(apps.values());
        return tasks;
    }
}
