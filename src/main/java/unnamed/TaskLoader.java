/*
 * Rebuilds the manager's running-app list on a worker thread. onPreExecute may post a spinner
 * request when the visible list is empty. loadTasks then maps launcher packages and refills the
 * shared entry list from running apps that pass the preference, self and ignore filters. It also
 * sorts the list by label and rebuilds the selection. onPostExecute gives the adapter a copy of
 * the list, refreshes the dependent UI, detaches the previous entries' icons and stops the
 * spinner. Edits to the shared entry list are synchronized on it.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads running tasks in a worker thread.
 */
public class TaskLoader extends AsyncTask<Void, Void, List<Drawable>> {

    final BaseTaskManager manager;

    public TaskLoader(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    protected List<Drawable> doInBackground(Void... params) {
        return loadTasks(params);
    }

    @Override
    protected void onPostExecute(List<Drawable> result) {
        applyResults(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Only an empty list whose spinner is not already on gets the request. Posting defers it
        // to the layout's queue, where ShowRefreshRunnable checks again that this task is still
        // unfinished.
        if (BaseTaskManager.getAdapter(manager) != null && BaseTaskManager.getAdapter(manager).getItems().isEmpty()
                && BaseTaskManager.getRefreshLayout(manager) != null && !BaseTaskManager.getRefreshLayout(manager).isRefreshing()) {
            BaseTaskManager.getRefreshLayout(manager).post(new ShowRefreshRunnable(this));
        }
    }

    protected List<Drawable> loadTasks(Void... params) {
        // Nice value 9 gives this thread a lower scheduling priority than the default 0.
        Process.setThreadPriority(9);

        List<ResolveInfo> resolves;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = manager.getPackageManager();

        // If the query with no flags throws, it is retried once with MATCH_DEFAULT_ONLY. An
        // exception from the retry propagates.
        try {
            resolves = pm.queryIntentActivities(mainIntent, 0);
        } catch (Exception e) {
            resolves = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        }

        // Rebuilt from scratch on each load, mapping package name to one launcher activity name.
        // For a package with several launcher activities, the last one returned wins.
        BaseTaskManager.getLauncherActivities(manager).clear();
        for (ResolveInfo resolve : resolves) {
            if (resolve.activityInfo != null) {
                BaseTaskManager.getLauncherActivities(manager).put(resolve.activityInfo.applicationInfo.packageName, resolve.activityInfo.name);
            }
        }


        // Collects the packages of previous entries that were not selected. At the end, they
        // decide which new entries stay unselected.
        Set<String> oldPackages = new HashSet<String>();

        // clear old entries
        List<AppEntry> oldEntries = new ArrayList<AppEntry>(BaseTaskManager.getEntries(manager));
        List<Drawable> drawables = new ArrayList<Drawable>();
        // Old icons are gathered so that applyResults can detach their callbacks once the adapter
        // holds the new list.
        for (AppEntry task : oldEntries) {
            if (task != null) {
                if (task.icon != null) {
                    drawables.add(task.icon);
                }

                if (!BaseTaskManager.getSelectedEntries(manager).contains(task)) {
                    oldPackages.add(task.packageName);
                }
            }
        }

        // The list is emptied before the scan and refilled one entry at a time, taking the lock
        // for each edit, so another thread can see it partly filled.
        synchronized (BaseTaskManager.getEntries(manager)) {
            BaseTaskManager.getEntries(manager).clear();
        }
        BaseTaskManager.getForegroundPackages(manager).clear();

        List<RunningApp> runningApps = RunningApps.getRunningApps(manager.getActivityManager(), manager);

        List<String> ignoredApps;
        try {
            // Any failure, errors included, falls back to an empty list, so no app is excluded as
            // ignored.
            ignoredApps = BaseTaskManager.getIgnoredPackages(manager);
        } catch (Throwable e) {
            ignoredApps = Collections.emptyList();
        }

        boolean system = PreferenceManager.getDefaultSharedPreferences(manager).getBoolean("show_system_task", false);
        // By default, system tasks are hidden and foreground tasks are shown.
        boolean service = PreferenceManager.getDefaultSharedPreferences(manager).getBoolean("show_service_foreground_task", true);

        for (RunningApp app : runningApps) {
            boolean foreground = app.foreground;

            // With show_service_foreground_task off, foreground apps are skipped completely.
            if (!service && foreground) {
                // exclude foreground and service tasks
                continue;
            }

            if (manager.getPackageName().equals(app.packageName)) {
                // exclude self
                continue;
            }

            // exclude ignored tasks
            if (ignoredApps.contains(app.packageName)) {
                continue;
            }

            try {
                PackageInfo pi = pm.getPackageInfo(app.packageName, 0);
                // Without the show-system preference, only packages with a launcher activity are listed.
                if (system || BaseTaskManager.hasLauncherActivity(manager, pi.packageName)) {
                    String label = pm.getApplicationLabel(pi.applicationInfo).toString();

                    Drawable icon = pm.getApplicationIcon(pi.applicationInfo);

                    AppEntry item = new AppEntry(app.packageName, label, icon, app.pids);
                    synchronized (BaseTaskManager.getEntries(manager)) {
                        BaseTaskManager.getEntries(manager).add(item);
                    }

                    // Foreground apps are listed and also recorded as foreground.
                    if (foreground) {
                        BaseTaskManager.getForegroundPackages(manager).add(app.packageName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged only below API 22. From Lollipop MR1 on, it is
                // skipped silently.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Log.e("com.example.task", "Package not found: " + app.packageName);
                }
            } catch (Exception e) {
                Log.e("com.example.task", "Error when load package: " + app.packageName);
            } catch (OutOfMemoryError e) {
                // On running out of memory, this package is skipped after a garbage collection
                // request and the loop goes on with the next app.
                System.gc();
            }

        }

        synchronized (BaseTaskManager.getEntries(manager)) {
            // Sorted under the lock so no other thread edits the list mid-sort.
            Collections.sort(BaseTaskManager.getEntries(manager), new LabelComparator(this));
        }

        // The selection is rebuilt so that an entry stays unselected only if its package was
        // listed and unselected before. For example, with old entries A (selected) and B
        // (unselected) and new entries A, B and C, the selection becomes A and C.
        BaseTaskManager.getSelectedEntries(manager).clear();
        for (AppEntry task : new ArrayList<AppEntry>(BaseTaskManager.getEntries(manager))) {
            if (!oldPackages.contains(task.packageName)) {
                BaseTaskManager.getSelectedEntries(manager).add(task);
            }
        }

        // Returns the old icons, not the new entries. applyResults reads the new list from the
        // manager.
        return drawables;
    }

    protected void applyResults(List<Drawable> result) {
        // The adapter gets a copy, so later loader edits to the shared list do not change the
        // adapter's items under it.
        BaseTaskManager.getAdapter(manager).setItems(new ArrayList<AppEntry>(BaseTaskManager.getEntries(manager)));
        BaseTaskManager.getAdapter(manager).notifyDataSetChanged();
        manager.updateEmptyView();

        BaseTaskManager.updateSelectButton(manager);

        // update memory info
        BaseTaskManager.refreshMemory(manager);

        if (result != null) {
            for (Drawable drawable : result) {
                if (drawable != null) {
                    // Drops each previous icon's reference to its callback.
                    drawable.setCallback(null);
                }
            }
        }
        // Turns the spinner off if this load, or a pull gesture, turned it on.
        if (BaseTaskManager.getRefreshLayout(manager) != null && BaseTaskManager.getRefreshLayout(manager).isRefreshing()) {
            BaseTaskManager.getRefreshLayout(manager).setRefreshing(false);
        }
    }
}
