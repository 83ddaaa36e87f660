/*
 * Posts and clears two notifications, each under a fixed id: an ongoing one that reopens the
 * launcher activity, and a summary of an auto-kill run that opens AutoKillSummary. The summary
 * text and app list are also kept in the static lastSummary and lastApps, where other code can
 * read them; clearSummaryNotification cancels the notification and sets both to null. Failures to
 * notify or cancel are reported to Crashlytics instead of being thrown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.renvavik.hexise.task.AutoKillSummary;
import com.renvavik.hexise.task.R;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

public class Notifications
{

    public static void showRunningNotification(Context context)
    {
        String appName = context.getResources().getString(R.string.app_name);
        String notificationString = context.getResources().getString(R.string.notificationString);
        try {

            Notification.Builder builder = new Notification.Builder(
                context);
            builder.setSmallIcon(R.drawable.icon);
            builder.setOngoing(true);
            builder.setContentTitle(appName);

            builder.setContentText(notificationString);

            Intent intent = new Intent();

            intent.setClassName(context, "com.renvavik.hexise.task.TaskManager");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            Notification notification = builder.build();

            // Assigning flags after build replaces whatever flags the builder set, leaving exactly
            // ongoing and no-clear, so the user cannot swipe the notification away.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelRunningNotification must use this same id to remove the notification.
            notificationManager.notify(1020, notification);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void cancelRunningNotification(Context context)
    {
        try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1020);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void showSummaryNotification(Context context, List list, double freedMemory)
    {
        // Resources are read outside the try block, so a missing resource throws to the caller.
        String appname = context.getResources().getString(R.string.autoKillNotification);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        int count = list.size();
        // Only a count above one picks the plural string, so zero and one use the singular; e.g. 3
        // apps with 32.5 freed give the arguments 3 and "32.50MB".
        lastSummary = MessageFormat.format(context.getString(count > 1 ? R.string.killMultipleSummary : R.string.killSummary),
            count, decimalFormat.format(freedMemory) + "MB");
        // The list is stored as given, not copied, so later changes made by the caller show
        // through lastApps.
        lastApps = list;
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.notification);
        builder.setOngoing(false);
        builder.setContentTitle(appname);
        builder.setContentText(lastSummary + ".");
        Intent intent = new Intent(context, AutoKillSummary.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // ONE_SHOT makes the pending intent usable for a single tap.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(2010, notification);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void clearSummaryNotification(Context context)
    {
        try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(2010);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // The statics are cleared even if cancelling the notification failed.
        lastSummary = null;
        lastApps = null;
    }

    public static String lastSummary;
    public static List lastApps;
}
