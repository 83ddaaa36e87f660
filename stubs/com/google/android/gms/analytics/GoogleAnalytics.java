// Stand-in for the analytics service's client library (not served by the registries here): it
// hands out trackers and records activity starts and stops in the log; nothing leaves the device.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }

    public void reportActivityStart(Activity activity) {
        Log.d("Analytics", "start " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        Log.d("Analytics", "stop " + activity.getClass().getName());
    }
}
