/*
 * Shows the device's free memory in MB on every home-screen widget of this provider and acts on
 * taps on that number. onUpdate draws the value and schedules a repeating alarm. The alarm and the
 * tap each send a broadcast back to this class, and onReceive tells them apart by action. A tap
 * either kills the running packages that are neither excluded by AppKiller nor on the ignore list,
 * handing the result to WidgetRefreshCallback with a KillStats, or opens TaskManager. showMemory
 * and updateRefreshInterval are static, so code outside a provider instance can redraw the widget
 * or reschedule the alarm.
 */
package com.renvavik.hexise.task;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import unnamed.AppKiller;
import unnamed.IgnoreList;
import unnamed.KillStats;
import unnamed.MemoryUtils;
import unnamed.RunningApp;
import unnamed.RunningApps;
import unnamed.WidgetRefreshCallback;

/**
 * Home-screen widget showing free memory. A click kills the running apps that are not ignored
 * ("widget_click_action" 0) or opens TaskManager (1); an alarm refreshes it every
 * "widget_refresh_interval" ms.
 */
public class MemoryWidget extends AppWidgetProvider {

    /**
     * Kept as text because the preference stores the interval as a string and
     * updateRefreshInterval parses it; 30000 ms is 30 seconds.
     */
    public static final String DEFAULT_REFRESH_INTERVAL = "30000";

    /**
     * onReceive compares these strings to recognize the broadcasts sent by the widget's own
     * pending intents.
     */
    static final String ACTION_CLICK = "com.renvavik.hexise.task.WIDGET_CLICK";
    static final String ACTION_REFRESH = "com.renvavik.hexise.task.WIDGET_REFRESH";

    /**
     * Bound to the main looper, so anything posted to it through getHandler runs on the UI thread,
     * whatever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * setRepeating replaces an alarm already set with the same PendingIntent, so calling this on
     * each update reschedules the alarm without adding a second one.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // appWidgetIds is not used; showMemory looks up and redraws every widget of this provider
        // itself.
        showMemory(context, MemoryUtils.getAvailableMemory(context));
        updateRefreshInterval(context, PreferenceManager.getDefaultSharedPreferences(context)
                .getString("widget_refresh_interval", DEFAULT_REFRESH_INTERVAL));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REFRESH.equals(intent.getAction())) {
            showMemory(context, MemoryUtils.getAvailableMemory(context));
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onClick(context.getApplicationContext());
        } else {
            // Only broadcasts that are not this class's own actions reach the base class, which
            // dispatches standard widget broadcasts such as updates to onUpdate.
            super.onReceive(context, intent);
        }
    }

    private void onClick(Context context) {
        // The default "0" kills; any other stored value opens TaskManager.
        if ("0".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("widget_click_action", "0"))) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            KillStats stats = new KillStats();
            stats.context = context;
            // Free memory before the kill; the toast shows what the kill added to it.
            stats.memoryBefore = MemoryUtils.getAvailableMemory(context);

            // The helper is closed right after the ignore list is read, so the database stays open
            // only for that read.
            SQLiteOpenHelper helper = new AppDatabaseHelper(context);
            List ignored = new IgnoreList(helper).getIgnoredPackages(context);
            helper.close();

            // Keyed by package name in running-list order; if a package is listed twice, put keeps
            // a single entry holding the later pids.
            Map<String, Object> apps = new LinkedHashMap<>();
            for (RunningApp app : (List<RunningApp>) RunningApps.getRunningApps(am, context)) {
                // For example, a package on the ignore list is skipped even when
                // AppKiller.shouldKillPackage accepts it.
                if (AppKiller.shouldKillPackage(context, app.packageName) && !ignored.contains(app.packageName))
                    apps.put(app.packageName, app.pids);
            }
            // Counts packages, not processes: one package with three pids adds one.
            stats.appCount = apps.size();

            AppKiller.killApps(context, am, apps, new WidgetRefreshCallback(this, stats), false);
        } else {
            Intent intent = new Intent(context, TaskManager.class);
            // NEW_TASK is required because the context is the application context, not an
            // activity; RESET_TASK_IF_NEEDED lets an existing task of the app be brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * A matching requestCode and action return the same PendingIntent, which lets
     * updateRefreshInterval cancel the alarm it set earlier.
     */
    private static PendingIntent broadcast(Context context, int requestCode, String action) {
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, MemoryWidget.class).setAction(action), 0);
    }

    /**
     * Shows memory, e.g. 512.5 as "512.50MB", on every widget, and gives them the click intent.
     */
    public static void showMemory(Context context, double memory) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.memory_widget);
        // The "0.00" pattern always gives two decimals, so 7 becomes "7.00MB" and 620.25 becomes
        // "620.25MB".
        views.setTextViewText(R.id.memValueView, new DecimalFormat("0.00").format(memory) + "MB");
        views.setOnClickPendingIntent(R.id.memValueView, broadcast(context, 0, ACTION_CLICK));

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With no widget placed the id array is empty and nothing is redrawn.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, MemoryWidget.class)), views);
    }

    public static Handler getHandler(MemoryWidget widget) {
        return widget.handler;
    }

    /**
     * Repeats the refresh every interval ms; a negative interval ("-1") cancels it.
     */
    public static void updateRefreshInterval(Context context, String interval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent refresh = broadcast(context, 1, ACTION_REFRESH);
        // A non-numeric interval throws NumberFormatException here, before the alarm is touched.
        long millis = Long.parseLong(interval);

        // With "30000" the first refresh comes 30 s from now and then every 30 s; RTC does not
        // wake the device, so a refresh due during sleep comes on wake.
        if (millis < 0)
            alarmManager.cancel(refresh);
        else
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + millis, millis, refresh);
    }
}
