/*
 * Robolectric tests that drive the task manager's main screen through the shared Device helper.
 * Each test seeds a running Notes and camera app and launches the screen. It then changes running
 * apps, preferences or the list by clicking, and checks labels, selection, memory text, kills and
 * toasts. Apps started or settings changed after launch show up only once refreshEntries or a pull
 * has run and Device.waitForLoad has returned, so that order recurs in most tests. Preferences are
 * written straight to the default shared preferences, and the screen honours them on the next
 * click or refresh without a relaunch.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AppDatabaseHelper;
import unnamed.IgnoreList;

/**
 * The main screen's list, memory, selection, killing, row clicks and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test, so each one starts with the same two running apps: camera and Notes,
     * at positions 0 and 1 once sorted.
     */
    @Before
    public void seed() {
        Device.seedNotesAndCamera();
    }

    /**
     * commit writes synchronously, so the value is stored before the click or refresh that follows
     * reads it.
     */
    private static void setPreference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(Device.context()).edit().putString(key, value).commit();
    }

    @Test
    public void listsRunningLaunchableAppsByLabelWithoutSelfAndIgnored() {
        // Marks the app's own package as running; the assertion below shows it is still left out
        // of the list.
        Device.run(Device.context().getPackageName());
        Device.install("org.example.daemon", "Daemon", false, true);
        Device.run("org.example.daemon");
        // The clock is never added to the ignore list here, so its absence below proves it is
        // ignored by default.
        Device.app("com.android.deskclock", "Clock");
        Device.app("org.example.mail", "Mail");

        TaskManager manager = Device.launch();

        // Self, the app without a launcher and the default-ignored clock are left out.
        assertEquals(Arrays.asList("camera", "Mail", "Notes"), Device.labels(manager));
        // All three listed rows start selected. The expected order above also shows that labels
        // sort without regard to case: lowercase camera comes ahead of Mail.
        assertEquals(3, BaseTaskManager.getSelectedEntries(manager).size());
        // The screen hides the empty view with INVISIBLE, not GONE, while rows exist.
        assertEquals(View.INVISIBLE, manager.findViewById(R.id.empty).getVisibility());

        // Turning on show_system_task takes effect only after refreshEntries and waitForLoad,
        // which then list Daemon in label order.
        PreferenceManager.getDefaultSharedPreferences(manager).edit().putBoolean("show_system_task", true).commit();
        manager.refreshEntries();
        Device.waitForLoad(manager);
        assertEquals(Arrays.asList("camera", "Daemon", "Mail", "Notes"), Device.labels(manager));
    }

    @Test
    public void newAppsComeSelectedAndDeselectedOnesStayDeselected() {
        TaskManager manager = Device.launch();
        // Position 1 is Notes in the sorted list. A fresh row view from the adapter is enough,
        // because clicking its check changes the screen's selection.
        ImageView notesCheck = (ImageView) ((ListView) manager.findViewById(R.id.entryList)).getAdapter()
                .getView(1, null, null).findViewById(R.id.check);
        notesCheck.performClick();

        // Mail starts running after launch, so this refresh sees it for the first time.
        Device.app("org.example.mail", "Mail");
        manager.refreshEntries();
        Device.waitForLoad(manager);

        // The refresh keeps the user's deselection of Notes. The newly seen Mail is selected, just
        // as every app is at launch.
        assertFalse(BaseTaskManager.getSelectedEntries(manager).contains(Device.entry(manager, "Notes")));
        assertTrue(BaseTaskManager.getSelectedEntries(manager).contains(Device.entry(manager, "Mail")));
        assertTrue(BaseTaskManager.getSelectedEntries(manager).contains(Device.entry(manager, "camera")));
    }

    @Test
    public void showsTheEmptyViewWhenNothingIsListed() {
        // Ignoring both seeded apps before launch leaves nothing to list.
        IgnoreList ignore = new IgnoreList(new AppDatabaseHelper(Device.context()));
        ignore.add("org.example.notes");
        ignore.add("org.example.camera");

        TaskManager manager = Device.launch();

        assertEquals(Collections.emptyList(), Device.labels(manager));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void memoryTextFollowsTheDeviceOnTheTimer() {
        TaskManager manager = Device.launch();
        TextView memory = manager.findViewById(R.id.memValueView);
        // Free memory is shown with two decimals and an MB suffix.
        assertEquals("512.50MB", memory.getText().toString());

        Device.freeMemory(1024);
        // No refresh is called, so the text can only change through the screen's own periodic
        // memory update.
        Device.waitFor(() -> "1024.00MB".equals(memory.getText().toString()));
    }

    @Test
    public void selectButtonSelectsAllDeselectsAllAndShowsThePartialState() {
        TaskManager manager = Device.launch();
        ImageView select = manager.findViewById(R.id.selectBtn);
        // With every row selected at launch, the select button shows the full check.
        assertEquals(R.drawable.check, Device.imageOf(select));

        // Clicking while everything is selected deselects all rows and switches the button to the
        // empty box.
        select.performClick();
        assertTrue(BaseTaskManager.getSelectedEntries(manager).isEmpty());
        assertEquals(R.drawable.uncheck, Device.imageOf(select));

        // A row's check toggles that row alone.
        ListView list = manager.findViewById(R.id.entryList);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.check).performClick();
        assertEquals(Collections.singletonList(Device.entry(manager, "camera")), BaseTaskManager.getSelectedEntries(manager));
        assertEquals(R.drawable.check, Device.imageOf((ImageView) row.findViewById(R.id.check)));
        // One of two rows selected gives the partial-state drawable.
        assertEquals(R.drawable.discheck, Device.imageOf(select));

        // From the partial state the button selects all, so both rows end up selected.
        select.performClick();
        assertEquals(2, BaseTaskManager.getSelectedEntries(manager).size());
        assertEquals(R.drawable.check, Device.imageOf(select));
    }

    @Test
    public void killKillsTheSelectedAppDropsItAndToastsTheReleasedMemory() {
        TaskManager manager = Device.launch();
        ImageView select = manager.findViewById(R.id.selectBtn);
        // Every row is selected at launch, so one click here deselects them all.
        select.performClick();
        // With nothing selected, Kill does nothing.
        manager.findViewById(R.id.killBtn).performClick();
        // Settling lets any posted work run before the test proves that no toast and no kill
        // happened.
        Device.settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(Device.lastKilled());

        ListView list = manager.findViewById(R.id.entryList);
        // Selects only Notes, at position 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.check).performClick();

        manager.findViewById(R.id.killBtn).performClick();
        // Free memory is raised only after the kill is requested. The toast reports the rise from
        // 512.5 to 600.75, which is 88.25MB, so memory must be read after the kill has finished.
        Device.freeMemory(600.75);
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("org.example.notes", Device.lastKilled());
        assertEquals(Collections.singletonList("camera"), Device.labels(manager));
        assertEquals("1 app killed, 88.25MB released.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowClickRunsTheChosenActionAndLongClickOpensTheContextMenu() {
        TaskManager manager = Device.launch();
        ListView list = manager.findViewById(R.id.entryList);

        // Action 2 toggles the row's selection, so camera, which was selected at launch, becomes
        // deselected.
        setPreference("task_click_action", "2");
        Device.clickRow(list, 0);
        assertFalse(BaseTaskManager.getSelectedEntries(manager).contains(Device.entry(manager, "camera")));

        // Action 3 switches to the app by starting its launcher activity.
        setPreference("task_click_action", "3");
        Device.clickRow(list, 0);
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals("org.example.camera.Main", started.getComponent().getClassName());

        // Action 1 opens the context menu, titled with the row's label.
        setPreference("task_click_action", "1");
        Device.clickRow(list, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        assertEquals("camera", ((TextView) shadowOf(menu).getCustomTitleView().findViewById(R.id.name)).getText());
        menu.dismiss();

        // A long click uses the long-click action, which by default opens the same menu; position
        // 1 gives Notes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog longMenu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(longMenu.isShowing());
        assertEquals("Notes", ((TextView) shadowOf(longMenu).getCustomTitleView().findViewById(R.id.name)).getText());
        longMenu.dismiss();

        // Action 0 kills the row's app; the wait ends once the list has shrunk to one row.
        setPreference("task_click_action", "0");
        Device.clickRow(list, 1);
        Device.waitFor(() -> Device.labels(manager).size() == 1);
        assertEquals("org.example.notes", Device.lastKilled());
    }

    @Test
    public void switchToAnAppWithoutLauncherToasts() {
        // Daemon is given no launcher activity. Showing system tasks lets it be listed, at
        // position 1 between camera and Notes.
        Device.install("org.example.daemon", "Daemon", false, false);
        Device.run("org.example.daemon");
        PreferenceManager.getDefaultSharedPreferences(Device.context()).edit().putBoolean("show_system_task", true).commit();
        setPreference("task_click_action", "3");
        TaskManager manager = Device.launch();

        Device.clickRow((ListView) manager.findViewById(R.id.entryList), 1);

        // Nothing is started; the user is told by toast instead.
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertEquals("Daemon has no screen to switch to", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullAtTheTopRefreshesAndTheSpinnerStops() {
        TaskManager manager = Device.launch();
        Device.app("org.example.mail", "Mail");
        SwipeRefreshLayout refresh = manager.findViewById(R.id.refresh_layout);

        // A drag from y 10 down to y 400 is enough for SwipeRefreshLayout to start refreshing. All
        // three events share the same down time.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(refresh.isRefreshing());

        // Mail, started after launch, appears only through this pull's refresh, and the spinner is
        // turned off once loading finishes.
        Device.waitForLoad(manager);
        assertEquals(Arrays.asList("camera", "Mail", "Notes"), Device.labels(manager));
        assertFalse(refresh.isRefreshing());
    }
}
