// Stand-in for the analytics service's client library (not served by the registries here): it
// hands out trackers and records activity starts and stops in the log; nothing leaves the device.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AnalyticsService {

    private static AnalyticsService instance;

    public static synchronized AnalyticsService getInstance(Context context) {
        if (instance == null)
            instance = new AnalyticsService();
        return instance;
    }

    public AnalyticsTracker newTracker(int configResId) {
        return new AnalyticsTracker(configResId);
    }

    public void reportActivityStart(Activity activity) {
        Log.d("Analytics", "start " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        Log.d("Analytics", "stop " + activity.getClass().getName());
    }
}
