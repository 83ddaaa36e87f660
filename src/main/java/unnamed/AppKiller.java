/*
 * Stops the apps whose package names are the keys of a map, filtering each through
 * shouldKillPackage. With no Context it restarts them at once through ActivityManager and reports
 * false. Otherwise the force_close preference and root availability choose between ForceCloseTask,
 * which reports true, and RestartTask, which reports false; both run on the low-priority executor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import java.util.Map;
import java.util.Set;

public class AppKiller {

    public static void killApps(Context context, final ActivityManager am, final Map apps, final ResultListener callback, boolean showError) {

        // A null map returns without calling back, so a caller waiting on the listener is never
        // notified.
        if (apps == null) {
            return;
        }

        if (context == null) {

            if (am != null) {
                for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
                    String packageName = (String) entry.getKey();
                    if (shouldKillPackage(null, packageName)) {
                        try {
                            // Runs on the calling thread; a failure for one package is logged and
                            // the loop moves on to the next.
                            am.restartPackage(packageName);
                        } catch (Throwable throwable) {

                            Crashlytics.logException(throwable);
                        }
                    }
                }
            }

            if (callback != null) {

                callback.onResult(false);
            }

        } else {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            boolean forceClose = preferences.getBoolean("force_close", false);

            if (forceClose) {
                // force_close only takes effect when root is available; without root the
                // RestartTask path runs.
                forceClose = RootShell.INSTANCE.isRooted();
            }

            // force stop all apps
            if (forceClose) {

                // The two task constructors take the map and the ActivityManager in opposite
                // order.
                UiUtils.executeTask(new ForceCloseTask(context, false, callback, apps, am, showError), new Void[0]);
            } else {


                UiUtils.executeTask(new RestartTask(context, false, callback, am, apps, showError), new Void[0]);
            }
        }
    }

    /**
     * Example: with a Context whose package is "a.b", both "a.b" and "com.android.phone" give
     * false, and any other non-null name gives true; the prefix check only applies when context is
     * null.
     */
    public static boolean shouldKillPackage(Context context, String packageName) {

        if (packageName == null) {
            return false;
        }

        // Does not kill current application
        if (context != null && packageName.equals(context.getPackageName())) {
            return false;
        }

        // Does not kill self
        if (context == null && packageName.startsWith("com.renvavik.hexise.task")) {
            return false;
        }

        if (packageName.equals("com.android.phone")) {
            return false;
        }

        return true;
    }
}
