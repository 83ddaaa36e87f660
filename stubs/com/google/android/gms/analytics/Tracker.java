// Stand-in for the analytics service's tracker: a hit is written to the log, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", "tracker " + configResId + " hit " + hit);
    }
}
