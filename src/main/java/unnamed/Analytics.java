/*
 * Wraps Google Analytics behind static methods that each catch every Throwable, so analytics
 * failures never reach callers. One shared Tracker is created lazily by initTracker and read by
 * the track methods, which silently drop events while it is still null; only trackEventWithContext
 * creates it on demand. startTracking and stopTracking report activity start and stop and do not
 * need the tracker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvavik.hexise.task.R;

public class Analytics {
    /**
     * Stays null until initTracker succeeds with a non-null context, and nothing here resets it
     * afterwards.
     */
    private static Tracker tracker;

    public static final String actions[] = {
        "Kill Task", "Popup Menu", "Select/Unselect", "Switch To"
    };

    public static void initTracker(Context context)
    {
        // A call after a successful creation does nothing, and a failed creation leaves tracker
        // null, so a later call tries again.
        if(tracker == null && context != null)
            try {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                tracker = analytics.newTracker(R.xml.analytics);
            } catch (Throwable e) {
                Crashlytics.logException(e);
            }
    }

    public static void startTracking(Activity activity)
    {
        try {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            analytics.reportActivityStart(activity);
        } catch (Throwable e) {
            Log.d("com.rhmsoft.task", "Error when start Google Analytics tracker: ", e);
        }
    }

    public static void stopTracking(Activity activity)
    {
        try {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            analytics.reportActivityStop(activity);
        } catch (Throwable e) {
            Log.d("com.rhmsoft.task", "Error when stop Google Analytics tracker: ", e);
        }
    }

    public static void trackEvent(String category, String action, String label)
    {
        try {
            // Events sent before initTracker has run are dropped without any notice.
            if(tracker != null)
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        } catch (Throwable e) {
            Log.d("com.rhmsoft.task", "Error when track Google Analytics event: ", e);
        }
    }

    public static void trackEventWithValue(String category, String action, String label, long value)
    {
        try {
            if(tracker != null)
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
        } catch (Throwable e) {
            Log.d("com.rhmsoft.task", "Error when track Google Analytics event: ", e);
        }
    }

    public static void trackEventWithContext(Context context, String category, String action, String label)
    {
        try {
            // Initializing here lets a caller that holds only a Context send events without
            // depending on an earlier initTracker call.
            initTracker(context);
            if(tracker != null)
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        } catch (Throwable e) {
            Log.d("com.rhmsoft.task", "Error when track Google Analytics event: ", e);
        }
    }
}
