// Stand-in for the crash reporting service's client: no such service is reachable here, so a
// reported exception is written to the log instead of being uploaded.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Reported exception", throwable);
    }
}
