/*
 * Runs the main running-apps screen. It holds the listed app entries and a user-chosen subset of
 * them, kills either one entry or the selection through AppKiller, then prunes the list, resets
 * the selection and refreshes the free-memory figure. Entries are reloaded by one TaskLoader at a
 * time on each resume, and a Timer started in onStart and cancelled in onStop runs
 * RefreshTimerTask every three seconds. Ignore and auto-kill package lists live in two stores that
 * share one SQLite helper, opened in onCreate and closed in onDestroy, and either list can be
 * opened in a dialog that drops packages no longer installed. Private state and helpers are
 * reached from listener and task classes through the static accessors at the end.
 */
package com.renvavik.hexise.task;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import unnamed.Analytics;
import unnamed.AppEntry;
import unnamed.AppDatabaseHelper;
import unnamed.AutoKillList;
import unnamed.IgnoreList;
import unnamed.IntList;
import unnamed.ItemCheckListener;
import unnamed.ItemListAdapter;
import unnamed.KillSelectedCallback;
import unnamed.KillSelectedClickListener;
import unnamed.MainListAdapter;
import unnamed.MainMenuListener;
import unnamed.MemoryRefreshTask;
import unnamed.MemoryUtils;
import unnamed.MessageListener;
import unnamed.Notifications;
import unnamed.RemoveTasksDialog;
import unnamed.PackageTable;
import unnamed.PermissionDeniedListener;
import unnamed.PopupMenuFactory;
import unnamed.PopupMenuWrapper;
import unnamed.PullRefreshHandler;
import unnamed.QuitRememberKeepListener;
import unnamed.QuitRememberRemoveListener;
import unnamed.RefreshTimerTask;
import unnamed.RemoveTaskCallback;
import unnamed.ResourceIds;
import unnamed.RunningApps;
import unnamed.SelectAllClickListener;
import unnamed.SelectListAdapter;
import unnamed.SettingsClickListener;
import unnamed.TaskLoader;
import unnamed.TaskContextMenuDialog;
import unnamed.TaskItemClickListener;
import unnamed.TaskItemLongClickListener;
import unnamed.ToggleCheckClickListener;
import unnamed.UiUtils;
import unnamed.UsageAccessListener;
import unnamed.WeakMessageHandler;
import unnamed.AppKiller;

@SuppressLint("InflateParams")
public abstract class BaseTaskManager extends BaseActionBarActivity implements MessageListener {

    /**
     * Filled on first use by getActivityManager; it stays null until then.
     */
    private ActivityManager activityManager;

    /**
     * The apps currently listed. finishKill removes killed entries while holding this list's own
     * lock, and its size decides both the empty view and the select-all icon.
     */
    private final List<AppEntry> entries = new ArrayList<>();
    /**
     * The entries the user has ticked. finishKill clears it after a kill, and its size compared
     * with entries picks the select button's icon.
     */
    private final List<AppEntry> selectedEntries = new ArrayList<>();

    /**
     * Adapter of the main list. It starts with an empty list in onCreate, and finishKill gives it
     * a fresh copy of entries after each kill.
     */
    private ItemListAdapter adapter;
    private ImageView settingsButton;

    private AppEntry selectedEntry;

    private TextView memValueView;

    /**
     * Each of these two holds the adapter of the most recently opened list dialog of its kind, set
     * in openListDialog.
     */
    private ItemListAdapter ignoreAdapter;
    private ItemListAdapter autoKillAdapter;
    /**
     * Maps a package name to its launcher activity class name. Whether a package has a key here
     * decides if launchApp starts it or only shows a toast.
     */
    private Map<String, String> launcherActivities = new HashMap<>();
    private Set<String> foregroundPackages = new HashSet<>();

    /**
     * Messages sent through this handler reach onMessage; a message with what equal to 1 refreshes
     * the memory figure.
     */
    private WeakMessageHandler updater = new WeakMessageHandler(this);

    private LayoutInflater inflater;
    private SQLiteOpenHelper dbHelper;

    private IgnoreList ignoreStore;
    private AutoKillList autoKillStore;

    /**
     * Non-null only between onStart and onStop, which keeps at most one repeating refresh running.
     */
    private Timer timer;
    private ImageView selectButton;

    /**
     * Bound to the looper of the thread that creates the activity; finishKill uses it for the
     * delayed memory refresh.
     */
    private Handler handler = new Handler();

    private View emptyView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * The most recent TaskLoader. refreshEntries starts a new one only when this is null or has
     * finished.
     */
    private AsyncTask refreshTask;

    /**
     * Stops the usage-access dialog from reappearing on every onResume; it can be cleared again
     * through setPermissionRequested.
     */
    private boolean permissionRequested = false;

    @Override
    public void onMessage(Message msg) {
        // Any message other than what == 1 is ignored.
        if (msg.what == 1) {
            refreshMemory();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_screen);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both stores below are built on this one helper, so it has to exist first; onDestroy
        // closes it.
        dbHelper = new AppDatabaseHelper(this);
        ignoreStore = new IgnoreList(dbHelper);
        autoKillStore = new AutoKillList(dbHelper);

        // Both preferences count as on when they have never been set.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_notification", true))
            Notifications.showRunningNotification(this);

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_autokill", true))
            startService(new Intent(this, TaskService.class));

        memValueView = findViewById(R.id.memValueView);
        // Left blank until the first memory refresh fills it.
        memValueView.setText("");

        Button killBtn = findViewById(R.id.killBtn);
        killBtn.setOnClickListener(new KillSelectedClickListener(this));

        settingsButton = findViewById(R.id.settingsBtn);
        settingsButton.setOnClickListener(new SettingsClickListener(this));

        selectButton = findViewById(R.id.selectBtn);
        selectButton.setOnClickListener(new SelectAllClickListener(this));

        ListView listView = findViewById(R.id.entryList);
        // The list starts out empty; its items are replaced later through the adapter.
        adapter = new SelectListAdapter(this, this, R.layout.entry, Collections.<AppEntry>emptyList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TaskItemClickListener(this));
        listView.setOnItemLongClickListener(new TaskItemLongClickListener(this));

        this.emptyView = findViewById(R.id.empty);
        // Starts hidden; updateEmptyView shows it only when entries is empty.
        this.emptyView.setVisibility(View.INVISIBLE);

        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.refreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.color_accent));
        this.refreshLayout.setOnRefreshListener(new PullRefreshHandler(this));
    }

    /**
     * Records available memory before the kill and keys the processes by package name, so
     * duplicate packages collapse to one entry, the last entry's pids winning. For example, three
     * entries over two packages give count 2. The before-figure and count go to
     * KillSelectedCallback, the same pair that finishKill takes.
     */
    public void killEntries(List<AppEntry> entries) {
        final double memoryBefore = MemoryUtils.getAvailableMemory(this);
        Map<String, IntList> appAndProcesses = new HashMap<>();
        for (AppEntry entry : entries) {
            appAndProcesses.put(entry.packageName, entry.pids);
        }

        final int count = appAndProcesses.size();
        AppKiller.killApps(this, getActivityManager(), appAndProcesses, new KillSelectedCallback(this, memoryBefore, count), true);
    }

    /**
     * Removes the selected entries from the list under the entries lock, using a copy of the
     * selection, then clears the selection. The adapter gets a new copy of the remaining entries,
     * and the empty view and select button are brought in line before memory is re-read.
     */
    public void finishKill(boolean success, double memoryBefore, int count, boolean showToast) {
        synchronized (entries) {
            entries.removeAll(new ArrayList<>(selectedEntries));
        }

        // Misc cleanup
        selectedEntries.clear();

        adapter.setItems(new ArrayList<>(entries));
        adapter.notifyDataSetChanged();

        updateEmptyView();

        updateSelectButton();

        // Refresh usage
        final Runnable runnable = new MemoryRefreshTask(this, showToast, memoryBefore, count);
        // The memory refresh runs immediately when success is true. Otherwise it is posted to
        // the main handler to run 300 ms later.
        if (!success) {
            handler.postDelayed(runnable, 300);
        } else
            runnable.run();

    }

    /**
     * All-selected counts as selectedEntries.size() >= entries.size(), so an empty list (0 >= 0)
     * also shows the check icon with tag false. Otherwise the tag is true and the icon is uncheck
     * for none selected or discheck for some, for example 2 of 5.
     */
    private void updateSelectButton() {
        if (selectedEntries.size() >= entries.size()) {
            selectButton.setImageResource(R.drawable.check);
            selectButton.setTag(false);
        } else {
            selectButton.setImageResource(selectedEntries.size() == 0 ? R.drawable.uncheck : R.drawable.discheck);
            selectButton.setTag(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Any error while closing the helper is swallowed so that super.onDestroy still runs.
        try {
            if (dbHelper != null)
                dbHelper.close();
        } catch (Throwable e) {
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume: the permission prompt goes first, then a reload of the entries.
        requestUsagePermission();

        refreshEntries();
    }

    private void requestUsagePermission() {
        // Only on Android O and later, only when not yet asked and only while usage access is
        // missing. The flag is set before the dialog is built, so a failure to show it is logged
        // to Crashlytics and not retried on later resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !permissionRequested && !RunningApps.hasUsageAccess(this)) {
            try {
                permissionRequested = true;

                // Not cancelable, so the dialog can only close through Allow or Deny.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.permission_needed)
                        .setMessage(R.string.permission_needed_desc)
                        .setPositiveButton(R.string.allow, new UsageAccessListener(this))
                        .setNegativeButton(R.string.deny, new PermissionDeniedListener(this))
                        .setCancelable(false)
                        .create().show();

            } catch (Throwable t) {
                Crashlytics.logException(t);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 102, usage access is checked again: a denial shows a long toast and
        // both outcomes are tracked.
        if (requestCode == 102) {
            if (!RunningApps.hasUsageAccess(this)) {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
                Analytics.trackEventWithContext(this, "Permission", "Request Permission", "Denied");
            } else {
                Analytics.trackEventWithContext(this, "Permission", "Request Permission", "Granted");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A cancelled Timer cannot be scheduled again, which is why onStop drops it and a new one
        // is built here. Its task runs at once and then every 3000 ms on the timer's own thread.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RefreshTimerTask(this), 0, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key opens the same popup as the settings button, anchored to it, and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenu(settingsButton);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Synchronized on the activity so that two callers cannot both start a loader; a call made
     * while a loader is pending or running does nothing.
     */
    public synchronized void refreshEntries() {
        if (refreshTask == null || refreshTask.getStatus() == AsyncTask.Status.FINISHED) {
            refreshTask = new TaskLoader(this);
            UiUtils.executeTask(refreshTask, new Void[0]);
        }
    }

    private void refreshMemory() {
        showMemory(MemoryUtils.getAvailableMemory(this));
    }

    private void showMemory(double memory) {
        // Two fixed decimals plus a unit, so 1536.5 shows as "1536.50MB"; nothing happens if the
        // view is missing.
        DecimalFormat df = new DecimalFormat("0.00");
        if (memValueView != null)
            memValueView.setText(df.format(memory) + "MB");
    }

    public void updateEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(entries.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void showMenu(View anchor) {
        PopupMenuWrapper menu = PopupMenuFactory.create(this, anchor);

        // Item ids 0 to 5 match their display order, and these ids are what MainMenuListener
        // receives.
        Menu m = menu.getMenu();
        m.add(0, 0, 0, R.string.ignoreAll);
        m.add(0, 1, 1, R.string.ignoreList);
        m.add(0, 2, 2, R.string.autoKillAll);
        m.add(0, 3, 3, R.string.autoKillList);
        m.add(0, 4, 4, R.string.help);
        m.add(0, 5, 5, R.string.preferences);

        menu.setOnMenuItemClickListener(new MainMenuListener(this));
        menu.show();
    }

    /**
     * Loads the chosen store's package list and resolves each package to a label and icon. A
     * package that is no longer installed is removed from the store, and other errors are logged
     * and skipped. The resulting adapter is kept in the matching field, and the dialog is told
     * whether the list ended up empty.
     */
    private void openListDialog(boolean autokillList) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_list, null, false);

        List<String> packages;

        PackageTable store;

        if (autokillList) {
            packages = getAutoKillList();
            store = autoKillStore;
        } else {
            packages = getIgnoreList();
            store = ignoreStore;
        }

        // The tracked value is the stored count before any uninstalled packages are pruned.
        Analytics.trackEventWithValue("Main Screen", "Menu Click", autokillList ? "Open Auto-Kill List" : "Open Ignore List", packages.size());

        List<AppEntry> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();

        for (String p : packages) {
            try {
                PackageInfo info = pm.getPackageInfo(p, 0);

                apps.add(new AppEntry(p, pm.getApplicationLabel(info.applicationInfo).toString(), pm.getApplicationIcon(info.applicationInfo)));
            } catch (PackageManager.NameNotFoundException e) {
                // Removing inside the loop keeps the store in step with installed apps, so the
                // next open no longer lists this package.
                store.remove(p);
            } catch (Exception e) {
                Log.e("com.rhmsoft.task", "Error when load package: " + p);
            }
        }

        MainListAdapter adapter = new MainListAdapter(this, this, R.layout.dialog_entry, apps);
        listView.setAdapter(adapter);

        int titleId = R.string.ignoreList;

        if (autokillList) {
            titleId = R.string.autoKillList;
            this.autoKillAdapter = adapter;
        } else {
            this.ignoreAdapter = adapter;
        }

        View title = inflater.inflate(R.layout.menu_title, null, false);
        ((TextView) title.findViewById(R.id.name)).setText(titleId);
        ((ImageView) title.findViewById(R.id.icon)).setImageResource(R.drawable.icon);

        final AlertDialog dialog = new RemoveTasksDialog(this, this, title, listView, autokillList, apps.isEmpty());

        listView.setOnItemClickListener(new ItemCheckListener(this, dialog, apps));

        dialog.show();
    }

    /**
     * True only for an installed package without FLAG_SYSTEM; a package that cannot be found gives
     * false.
     */
    private boolean isUserApp(String p) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(p, 0);

            return ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Starts the package's recorded launcher activity with the launcher action and category.
     * FLAG_ACTIVITY_NEW_TASK with RESET_TASK_IF_NEEDED brings an existing task forward the way a
     * home-screen tap would. Without a recorded activity, a toast with the app label shows
     * instead.
     */
    private void launchApp(AppEntry entry) {
        if (launcherActivities.containsKey(entry.packageName)) {
            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            intent.setComponent(new ComponentName(entry.packageName, launcherActivities.get(entry.packageName)));

            startActivity(intent);
        } else
            Toast.makeText(this, MessageFormat.format(getString(R.string.switchTask), entry.label), Toast.LENGTH_LONG).show();
    }

    /**
     * Kills a single package with its pids. Unlike killEntries, it passes false as the last
     * argument and uses RemoveTaskCallback with the entry.
     */
    private void killEntry(AppEntry entry) {
        Map<String, IntList> apps = new HashMap<>();
        apps.put(entry.packageName, entry.pids);
        AppKiller.killApps(this, getActivityManager(), apps, new RemoveTaskCallback(this, entry), false);
    }

    public ActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        }

        return activityManager;
    }

    private void onMenuAction(AppEntry selectedEntry, String action) {
        // Actions "0" to "3" mean kill, context dialog, toggle selection and launch; any other
        // string does nothing.
        if ("0".equals(action)) {
            // Kill now
            killEntry(selectedEntry);
        } else if ("1".equals(action)) {
            new TaskContextMenuDialog(this, this, selectedEntry).show();
        } else if ("2".equals(action)) {
            // Toggles the entry in or out of the selection, then redraws the list and the select
            // button to match.
            if (selectedEntries.contains(selectedEntry))
                selectedEntries.remove(selectedEntry);
            else
                selectedEntries.add(selectedEntry);

            adapter.notifyDataSetChanged();

            // Update select button
            updateSelectButton();
        } else if ("3".equals(action)) {
            // Launch
            launchApp(selectedEntry);
        }
    }

    /**
     * Both checks are plain lookups in sets filled elsewhere, so both give false until those are
     * populated.
     */
    private boolean hasLauncherActivity(String packageName) {
        return launcherActivities.containsKey(packageName);
    }

    private boolean isForeground(String packageName) {
        return foregroundPackages.contains(packageName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With the notification enabled and ask_notification at its
        // default "exit_na", a quit dialog asks whether to keep or remove the notification.
        // "remove_notification" cancels it and closes, and any other combination just closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final boolean show = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_notification", true);
            final String action = PreferenceManager.getDefaultSharedPreferences(this).getString("ask_notification", "exit_na");
            final boolean chooseNa = "exit_na".equals(action);

            if (show && chooseNa) {
                View view = LayoutInflater.from(this).inflate(R.layout.exit, null, false);

                ImageView check = view.findViewById(R.id.check);
                // The tag holds the check state, starting false to match the unchecked icon;
                // tapping either the icon or the label toggles it through the shared listener.
                check.setTag(false);
                check.setImageResource(R.drawable.uncheck);

                ToggleCheckClickListener listener = new ToggleCheckClickListener(this, check);
                check.setOnClickListener(listener);
                view.findViewById(R.id.name).setOnClickListener(listener);

                new AlertDialog.Builder(this).setTitle(R.string.quit)
                        .setView(view)
                        .setPositiveButton(R.string.keep, new QuitRememberKeepListener(this, check))
                        .setNegativeButton(R.string.remove, new QuitRememberRemoveListener(this, check)).show();
            } else if ("remove_notification".equals(action)) {
                Notifications.cancelRunningNotification(this);

                finish();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both lists come straight from their store; getIgnoredPackages differs by handing the store
     * this context.
     */
    private List<String> getAutoKillList() {
        return autoKillStore.getPackages();
    }

    private List<String> getIgnoreList() {
        return ignoreStore.getPackages();
    }

    private List<String> getIgnoredPackages() {
        return ignoreStore.getIgnoredPackages(this);
    }

    // One-line static accessors for the listeners and tasks in package unnamed.
    public static List<AppEntry> getEntries(BaseTaskManager manager) { return manager.entries; }
    /**
     * Returns the live list and not a copy, so changes made through it affect what finishKill and
     * updateSelectButton compare.
     */
    public static List<AppEntry> getSelectedEntries(BaseTaskManager manager) { return manager.selectedEntries; }
    public static ItemListAdapter getAdapter(BaseTaskManager manager) { return manager.adapter; }
    public static ItemListAdapter getIgnoreAdapter(BaseTaskManager manager) { return manager.ignoreAdapter; }
    public static ItemListAdapter getAutoKillAdapter(BaseTaskManager manager) { return manager.autoKillAdapter; }
    public static Map<String, String> getLauncherActivities(BaseTaskManager manager) { return manager.launcherActivities; }
    public static Set<String> getForegroundPackages(BaseTaskManager manager) { return manager.foregroundPackages; }
    public static WeakMessageHandler getUpdater(BaseTaskManager manager) { return manager.updater; }
    public static LayoutInflater getInflater(BaseTaskManager manager) { return manager.inflater; }
    public static IgnoreList getIgnoreStore(BaseTaskManager manager) { return manager.ignoreStore; }
    public static AutoKillList getAutoKillStore(BaseTaskManager manager) { return manager.autoKillStore; }
    public static SwipeRefreshLayout getRefreshLayout(BaseTaskManager manager) { return manager.refreshLayout; }
    /**
     * Null until the first refreshEntries call, which happens on the first onResume.
     */
    public static AsyncTask getRefreshTask(BaseTaskManager manager) { return manager.refreshTask; }
    public static AppEntry getSelectedEntry(BaseTaskManager manager) { return manager.selectedEntry; }
    public static void setSelectedEntry(BaseTaskManager manager, AppEntry entry) { manager.selectedEntry = entry; }
    /**
     * Clearing the flag lets requestUsagePermission show its dialog again on the next call.
     */
    public static void setPermissionRequested(BaseTaskManager manager, boolean requested) { manager.permissionRequested = requested; }
    public static void updateSelectButton(BaseTaskManager manager) { manager.updateSelectButton(); }
    public static void requestUsagePermission(BaseTaskManager manager) { manager.requestUsagePermission(); }
    public static void refreshMemory(BaseTaskManager manager) { manager.refreshMemory(); }
    public static void showMemory(BaseTaskManager manager, double memory) { manager.showMemory(memory); }
    public static void showMenu(BaseTaskManager manager, View anchor) { manager.showMenu(anchor); }
    public static void openListDialog(BaseTaskManager manager, boolean autokillList) { manager.openListDialog(autokillList); }
    public static boolean isUserApp(BaseTaskManager manager, String p) { return manager.isUserApp(p); }
    public static void launchApp(BaseTaskManager manager, AppEntry entry) { manager.launchApp(entry); }
    public static void killEntry(BaseTaskManager manager, AppEntry entry) { manager.killEntry(entry); }
    public static void onMenuAction(BaseTaskManager manager, AppEntry entry, String action) { manager.onMenuAction(entry, action); }
    public static boolean hasLauncherActivity(BaseTaskManager manager, String packageName) { return manager.hasLauncherActivity(packageName); }
    public static boolean isForeground(BaseTaskManager manager, String packageName) { return manager.isForeground(packageName); }
    public static List<String> getAutoKillList(BaseTaskManager manager) { return manager.getAutoKillList(); }
    public static List<String> getIgnoredPackages(BaseTaskManager manager) { return manager.getIgnoredPackages(); }
}
