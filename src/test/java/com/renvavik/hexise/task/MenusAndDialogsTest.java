/*
 * Robolectric tests for the main screen's context menu, settings popup menu, ignore and auto-kill
 * list dialogs, the quit dialog on Back, the usage-access request and the ongoing notification.
 * The helpers open a row's menu through the list's long-click listener and read item titles from
 * each TaskAction in the dialog's adapter. They pick a menu item by its title, so the tests depend
 * on titles rather than positions. Popup items are chosen by calling the popup's click listener
 * with an item id. List contents are checked through IgnoreList and AutoKillList instances.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppDatabaseHelper;
import unnamed.AutoKillList;
import unnamed.IgnoreList;
import unnamed.TaskAction;

/**
 * The main screen's context menu, popup menu, list dialogs, quit dialog, usage-access dialog,
 * notification and help screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusAndDialogsTest {

    /**
     * Used to seed the ignore and auto-kill lists and to read back what the screen changed.
     */
    private final IgnoreList ignoreList = new IgnoreList(new AppDatabaseHelper(Device.context()));
    private final AutoKillList autoKillList = new AutoKillList(new AppDatabaseHelper(Device.context()));

    @Before
    public void seed() {
        Device.seedNotesAndCamera();
    }

    /** Long-clicks row position, which opens its context menu by default. */
    private static AlertDialog contextMenu(TaskManager manager, int position) {
        ListView list = manager.findViewById(R.id.entryList);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        // The opened menu is the most recent alert dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> items(Context context, AlertDialog menu) {
        List<String> items = new ArrayList<>();
        // The dialog's content is a ListView whose items are TaskAction values, each holding its
        // title as a string resource id.
        ListView list = (ListView) shadowOf(menu).getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            items.add(context.getString(((TaskAction) list.getAdapter().getItem(i)).title));
        return items;
    }

    private static Intent chooseItem(TaskManager manager, int position, String item) {
        AlertDialog menu = contextMenu(manager, position);
        // Clicks the item at the position of the given title. Choosing an item must close the
        // menu, and any activity it started is returned, or null.
        Device.clickRow((ListView) shadowOf(menu).getView(), items(manager, menu).indexOf(item));
        assertFalse(menu.isShowing());
        return shadowOf(manager).getNextStartedActivity();
    }

    @Test
    public void contextMenuListsItsItemsAndOpensTheirScreens() {
        // A third running app, Settings, sorts to position 2, after camera and Notes.
        Device.install("org.example.settings", "Settings", true, true);
        Device.run("org.example.settings");
        TaskManager manager = Device.launch();

        // Notes gets an Uninstall item while Settings, at position 2, does not; every other item
        // is the same.
        assertEquals(Arrays.asList("Kill", "Switch to", "Ignore", "Add to auto-kill list", "Uninstall", "Force stop",
                "Search in market"), items(manager, contextMenu(manager, 1)));
        assertEquals(Arrays.asList("Kill", "Switch to", "Ignore", "Add to auto-kill list", "Force stop",
                "Search in market"), items(manager, contextMenu(manager, 2)));

        Intent uninstall = chooseItem(manager, 1, "Uninstall");
        // Uninstall and Force stop both name the package in a package: URI; Force stop opens the
        // app's details settings.
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.notes", uninstall.getDataString());
        Intent forceStop = chooseItem(manager, 1, "Force stop");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forceStop.getAction());
        assertEquals("package:org.example.notes", forceStop.getDataString());
        // The market search is by package name.
        assertEquals("market://search?q=pname:org.example.notes", chooseItem(manager, 1, "Search in market").getDataString());
        assertEquals("org.example.notes.Main", chooseItem(manager, 1, "Switch to").getComponent().getClassName());
    }

    @Test
    public void contextMenuItemsChangeTheListsAndKill() {
        TaskManager manager = Device.launch();

        // Adding Notes to the auto-kill list turns the item into its remove form the next time the
        // menu opens.
        chooseItem(manager, 1, "Add to auto-kill list");
        assertEquals(Collections.singletonList("org.example.notes"), autoKillList.getPackages());
        assertTrue(items(manager, contextMenu(manager, 1)).contains("Remove from auto-kill list"));
        chooseItem(manager, 1, "Remove from auto-kill list");
        assertTrue(autoKillList.getPackages().isEmpty());

        // Ignore also reloads the list, so the test waits before checking that Notes is gone.
        chooseItem(manager, 1, "Ignore");
        Device.waitForLoad(manager);
        assertTrue(ignoreList.getPackages().contains("org.example.notes"));
        assertEquals(Collections.singletonList("camera"), Device.labels(manager));

        // With Notes ignored, camera is at position 0; killing it empties the list.
        chooseItem(manager, 0, "Kill");
        Device.waitFor(() -> Device.labels(manager).isEmpty());
        assertEquals("org.example.camera", Device.lastKilled());
    }

    private static void chooseMenu(PopupMenu popup, int id) {
        // Passes the item with this id to the popup's listener, as a tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void popupMenuStoresTheSelectionAndOpensHelpAndPreferences() {
        TaskManager manager = Device.launch();
        // The settings button opens a six-item popup; id 2 is Auto-kill selected.
        manager.findViewById(R.id.settingsBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(6, popup.getMenu().size());
        assertEquals("Auto-kill selected", popup.getMenu().findItem(2).getTitle().toString());

        // Both seeded apps are selected at launch, so auto-killing the selection stores two
        // packages.
        chooseMenu(popup, 2);
        assertEquals(2, autoKillList.getPackages().size());

        // Id 0 adds the selection to the ignore list and reloads, leaving nothing listed.
        chooseMenu(popup, 0);
        Device.waitForLoad(manager);
        assertTrue(ignoreList.getPackages().containsAll(Arrays.asList("org.example.notes", "org.example.camera")));
        assertEquals(Collections.emptyList(), Device.labels(manager));

        // Id 4 starts the help screen; building it from that intent shows the help text.
        chooseMenu(popup, 4);
        Intent help = shadowOf(manager).getNextStartedActivity();
        assertEquals(TaskHelp.class.getName(), help.getComponent().getClassName());
        TaskHelp helpScreen = Robolectric.buildActivity(TaskHelp.class, help).setup().get();
        assertEquals(manager.getString(R.string.help_text), ((TextView) helpScreen.findViewById(R.id.text)).getText().toString());

        // Id 5 starts the preferences screen.
        chooseMenu(popup, 5);
        assertEquals(TaskPreference.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

        // The Menu key opens the same popup.
        manager.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // A different popup instance shows that the Menu key builds the popup afresh.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu() != popup);
    }

    /**
     * Opens the popup and picks the item with this id; ids 1 and 3 open the ignore and auto-kill
     * list dialogs.
     */
    private static AlertDialog openList(TaskManager manager, int menuId) {
        manager.findViewById(R.id.settingsBtn).performClick();
        chooseMenu(ShadowPopupMenu.getLatestPopupMenu(), menuId);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listDialogsPruneUninstalledAppsAndRemoveCheckedOrAll() {
        ignoreList.add("org.example.notes");
        // Not installed, so pruning can be seen.
        ignoreList.add("org.example.gone");
        TaskManager manager = Device.launch();

        AlertDialog ignored = openList(manager, 1);
        ListView rows = (ListView) shadowOf(ignored).getView();
        // Opening the dialog drops the uninstalled package both from the rows and from the stored
        // list.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(Collections.singletonList("org.example.notes"), ignoreList.getPackages());
        // The positive button stays disabled until a row is checked, and then removes only the
        // checked rows.
        assertFalse(ignored.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        Device.clickRow(rows, 0);
        assertTrue(ignored.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ignored.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(ignoreList.getPackages().isEmpty());

        autoKillList.add("org.example.notes");
        autoKillList.add("org.example.camera");
        // Both auto-kill entries are installed, so both are listed.
        AlertDialog autoKill = openList(manager, 3);
        assertEquals(2, ((ListView) shadowOf(autoKill).getView()).getAdapter().getCount());
        // Neutral clears the whole list with no row checked, and is disabled once the list is
        // empty.
        assertTrue(autoKill.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled());
        autoKill.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Device.idle();
        assertTrue(autoKillList.getPackages().isEmpty());

        assertFalse(openList(manager, 3).getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled());
    }

    private static Notification running() {
        NotificationManager nm = (NotificationManager) Device.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the app's notification by id 1020; the result is null when it is not posted.
        return shadowOf(nm).getNotification(1020);
    }

    private static void back(Activity activity) {
        // Sends a Back key-down event straight to the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAsksAboutTheNotificationAndRemembersTheChoice() {
        TaskManager manager = Device.launch();
        // The first Back asks with the Quit dialog; the positive button finishes the activity and
        // leaves the notification posted.
        back(manager);
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit", shadowOf(quit).getTitle().toString());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(manager.isFinishing());
        assertNotNull(running());

        TaskManager second = Device.launch();
        back(second);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != quit);
        // Ticking the dialog's check box remembers the choice. The negative button then removes
        // the notification and stores remove_notification under ask_notification.
        shadowOf(again).getView().findViewById(R.id.check).performClick();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertNull(running());
        assertEquals("remove_notification", PreferenceManager.getDefaultSharedPreferences(second).getString("ask_notification", null));

        // Launching posts the notification again. With the choice stored, Back finishes at once,
        // shows no new dialog and removes the notification.
        TaskManager third = Device.launch();
        assertNotNull(running());
        back(third);
        assertTrue(third.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == again);
        assertNull(running());
    }

    @Test
    public void usageAccessIsAskedForOnceAndDenialToasts() {
        AppOpsManager appOps = (AppOpsManager) Device.context().getSystemService(Context.APP_OPS_SERVICE);
        // Usage-stats access is denied before the activity is set up, so setup shows the request
        // dialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), Device.context().getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ActivityController<TaskManager> controller = Robolectric.buildActivity(TaskManager.class).setup();
        TaskManager manager = controller.get();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Usage access needed", shadowOf(ask).getTitle().toString());
        // Declining shows the permission_denied toast.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertEquals(manager.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // Resuming checks access again and shows a new dialog.
        controller.pause().resume();
        AlertDialog askAgain = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(askAgain != ask);
        // Clearing toasts makes the last assertion prove that the canceled result produced a fresh
        // denial toast.
        ShadowToast.reset();
        askAgain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        // Accepting opens the usage-access settings for a result, with request code 102.
        ShadowActivity.IntentForResult settings = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(102, settings.requestCode);

        // A canceled result counts as denial.
        shadowOf(manager).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(manager.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPostsTheOngoingNotificationThatOpensTheTaskManager() {
        // Launching alone posts the ongoing notification.
        Device.launch();

        Notification notification = running();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's content intent targets TaskManager.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TaskManager.class.getName(), open.getComponent().getClassName());
    }
}
