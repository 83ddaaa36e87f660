/*
 * Runs in the background and calls ActivityManager.restartPackage for every package key in the map
 * that shouldKillPackage accepts, then reports false to the listener. killApps takes this path
 * when force_close is off or root is unavailable.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Map;
import java.util.Set;

final class RestartTask extends DialogAsyncTask {
    final ResultListener callback;
    final ActivityManager activityManager;
    final Map apps;
    final boolean showError;

    RestartTask(Context context, boolean cancelable, ResultListener listener, ActivityManager am, Map map, boolean showError) {
        super(context, cancelable);
        this.callback = listener;
        this.activityManager = am;
        this.apps = map;
        this.showError = showError;
    }

    @Override
    protected void finishTask(Object result) {
        finishTask((Void) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Same Void[] cast as in ForceCloseTask; it succeeds because killApps passes new Void[0].
        return restartInBackground((Void[]) params);
    }

    protected void finishTask(Void voids) {
        if (callback != null) {
            // Reports false even when every restart succeeded, the same value the no-Context path
            // in AppKiller reports.
            callback.onResult(false);
        }
    }

    protected Void restartInBackground(Void... voids) {
        // With no ActivityManager nothing is restarted, yet finishTask still calls back.
        if (activityManager != null) {
            for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
                String packageName = (String) entry.getKey();
                if (AppKiller.shouldKillPackage(getContext(), packageName)) {
                    try {
                        activityManager.restartPackage(packageName);
                    } catch (Throwable throwable) {

                        // A failing package is logged and the loop continues with the rest.
                        Crashlytics.logException(throwable);
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected boolean shouldShowDialog() {
        return showError;
    }
}
