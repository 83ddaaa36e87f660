/*
 * Runs in the background, stops each eligible package in the map, then reports true to the
 * listener. From Honeycomb it asks RootShell to force-stop the package and falls back to
 * ActivityManager.restartPackage when that returns false. Below Honeycomb it restarts the package
 * and then kills each process id stored as that package's map value.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;

import java.util.Map;
import java.util.Set;

final class ForceCloseTask extends DialogAsyncTask {
    final ResultListener callback;
    final Map apps;
    final ActivityManager activityManager;
    final boolean showError;

    ForceCloseTask(Context context, boolean cancelable, ResultListener listener, Map map, ActivityManager am, boolean showError) {
        super(context, cancelable);
        this.callback = listener;
        this.apps = map;
        this.activityManager = am;
        this.showError = showError;
    }

    /**
     * Raw-typed bridge from DialogAsyncTask's Object signature to the typed overload below.
     */
    @Override
    protected void finishTask(Object result) {
        finishTask((Void) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because AppKiller passes new Void[0] and that array reaches
        // doInBackground unchanged; a plain Object[] would throw ClassCastException.
        return killInBackground((Void[]) params);
    }

    protected void finishTask(Void voids) {
        if (callback != null) {
            // Reports true whatever happened to individual packages.
            callback.onResult(true);
        }
    }

    protected Void killInBackground(Void... voids) {
        for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
            String packageName = (String) entry.getKey();

            if (AppKiller.shouldKillPackage(getContext(), packageName)) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    // A true result skips the restartPackage fallback.
                    if (!RootShell.INSTANCE.forceStop(packageName)) {

                        if (activityManager != null) {
                            try {
                                activityManager.restartPackage(packageName);
                            } catch (Throwable throwable) {

                                Crashlytics.logException(throwable);
                            }
                        }
                    }

                } else {

                    if (activityManager != null) {
                        try {
                            activityManager.restartPackage(packageName);
                        } catch (Throwable throwable) {

                            Crashlytics.logException(throwable);
                        }
                    }

                    // Only this branch reads map values, so each value for an eligible package
                    // must be an IntList here; another type throws ClassCastException and null
                    // throws NullPointerException, which stops the whole task.
                    IntList pids = (IntList) entry.getValue();

                    int len = pids.size();
                    for (int i = 0; i < len; i++) {
                        int pid = pids.get(i);
                        RootShell.INSTANCE.killProcess(pid);
                    }

                }
            }

        }

        return null;
    }

    @Override
    protected boolean shouldShowDialog() {
        // The showError flag passed to killApps decides whether DialogAsyncTask shows its dialog.
        return showError;
    }
}
