/*
 * Robolectric tests for the settings activity and its fragment: check boxes, single-choice dialogs
 * and their summaries, the About dialog, Remove Ad and Reactivate. Each test builds a fresh
 * TaskPreference and finds its SettingsFragment in the content frame. Preferences are clicked by
 * key or by title, and the looper is idled after each click. Tests then read the default shared
 * preferences, summaries, alarms, notifications, services and started activities. For the
 * force_close check, root access is forced through a RootShell field.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import unnamed.Notifications;
import unnamed.RootShell;

/**
 * The settings screen, the About dialog, Remove Ad and Reactivate.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and fragment.
     */
    private final TaskPreference activity = Robolectric.buildActivity(TaskPreference.class).setup().get();
    private final SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    private Preference click(String key) {
        Preference preference = fragment.findPreference(key);
        // Clicking with the screen as parent runs the preference's click handling; idling lets
        // dialogs and listeners finish.
        preference.performClick(fragment.getPreferenceScreen());
        Device.idle();
        return preference;
    }

    /**
     * For entries found by title. Only the screen's top-level preferences are scanned, and the
     * test fails when none matches.
     */
    private Preference clickTitled(int title) {
        for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = fragment.getPreferenceScreen().getPreference(i);
            if (activity.getString(title).equals(String.valueOf(preference.getTitle()))) {
                preference.performClick(fragment.getPreferenceScreen());
                Device.idle();
                return preference;
            }
        }
        throw new AssertionError(activity.getString(title) + " is not listed");
    }

    /**
     * Writes rooted into the private isRootCache field of RootShell.INSTANCE by reflection; the
     * force_close outcome below depends on it.
     */
    private static void setRooted(Boolean rooted) throws Exception {
        Field cache = RootShell.class.getDeclaredField("isRootCache");
        cache.setAccessible(true);
        cache.set(RootShell.INSTANCE, rooted);
    }

    @Test
    public void checkBoxesStoreTheirValueAndRunTheirListeners() throws Exception {
        String[] keys = {"show_notification", "enable_autokill", "autokill_ignore", "show_autokill_notification",
                "force_close", "show_system_task", "show_service_foreground_task"};
        // Defaults match keys by index, and each key is the failure message.
        boolean[] defaults = {true, true, true, true, false, false, true};
        for (int i = 0; i < keys.length; i++)
            assertEquals(keys[i], defaults[i], ((CheckBoxPreference) fragment.findPreference(keys[i])).isChecked());

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts the notification first, so turning show_notification off has one to remove.
        Notifications.showRunningNotification(activity);
        click("show_notification");
        assertFalse(preferences.getBoolean("show_notification", true));
        assertNull(shadowOf(notifications).getNotification(1020));
        click("show_notification");
        assertNotNull(shadowOf(notifications).getNotification(1020));

        // Turning auto-kill off disables its two dependent settings and stops TaskService; turning
        // it back on starts the service again.
        click("enable_autokill");
        assertFalse(fragment.findPreference("autokill_ignore").isEnabled());
        assertFalse(fragment.findPreference("show_autokill_notification").isEnabled());
        assertEquals(TaskService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        click("enable_autokill");
        assertTrue(fragment.findPreference("autokill_ignore").isEnabled());
        assertEquals(TaskService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        try {
            // Without root, force_close is refused: the value stays false and root_settings_fail
            // is toasted.
            setRooted(false);
            click("force_close");
            assertFalse(preferences.getBoolean("force_close", false));
            assertEquals(activity.getString(R.string.root_settings_fail), ShadowToast.getTextOfLatestToast());
            setRooted(true);
            click("force_close");
            assertTrue(preferences.getBoolean("force_close", false));
        } finally {
            // Resets the field even when an assertion fails, so the forced value does not outlive
            // this test.
            setRooted(null);
        }
    }

    /**
     * Opens the preference's choice dialog and returns its list of rows.
     */
    private ListView choices(String key) {
        click(key);
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private static boolean radioChecked(ListView list, int position) {
        // Each row's radio button shows whether it is the stored choice.
        return ((RadioButton) list.getAdapter().getView(position, null, list).findViewById(R.id.radio)).isChecked();
    }

    @Test
    public void choiceDialogsShowTheStoredValueAndStoreThePick() {
        // Before anything is stored, the summaries show the defaults.
        assertEquals("Kill", String.valueOf(fragment.findPreference("task_click_action").getSummary()));
        assertEquals("Show context menu", String.valueOf(fragment.findPreference("task_long_click_action").getSummary()));
        assertEquals("Kill all running apps", String.valueOf(fragment.findPreference("widget_click_action").getSummary()));
        assertEquals("30 seconds", String.valueOf(fragment.findPreference("widget_refresh_interval").getSummary()));

        ListView clickActions = choices("task_click_action");
        assertTrue(radioChecked(clickActions, 0));
        assertFalse(radioChecked(clickActions, 2));
        // Picking row 2 stores "2" and updates the summary, and that row is checked when the
        // dialog opens again.
        Device.clickRow(clickActions, 2);
        assertEquals("2", preferences.getString("task_click_action", null));
        assertEquals("Select/unselect", String.valueOf(fragment.findPreference("task_click_action").getSummary()));
        assertTrue(radioChecked(choices("task_click_action"), 2));

        Device.clickRow(choices("widget_click_action"), 1);
        assertEquals("1", preferences.getString("widget_click_action", null));
        assertEquals("Launch Task Manager", String.valueOf(fragment.findPreference("widget_click_action").getSummary()));

        // Row 2 of ask_notification stores remove_notification, the same value the quit dialog
        // writes.
        Device.clickRow(choices("ask_notification"), 2);
        assertEquals("remove_notification", preferences.getString("ask_notification", null));

        // Row 5 of the interval list is 5 minutes. Choosing it reschedules the widget alarm at
        // 300000 ms, which is 5 × 60 × 1000.
        Device.clickRow(choices("widget_refresh_interval"), 5);
        assertEquals("5 minutes", String.valueOf(fragment.findPreference("widget_refresh_interval").getSummary()));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(300000, shadowOf(alarms).peekNextScheduledAlarm().interval);
    }

    @Test
    public void summariesNameEachChoiceType() {
        // The last argument picks the choice list: 0 is the widget click action, 1 the task click
        // action, 2 the long-click action. "2" has no widget entry, so the result is null.
        assertEquals("Launch Task Manager", SettingsFragment.getSummary(fragment, "1", 0));
        assertEquals("Switch to", SettingsFragment.getSummary(fragment, "3", 1));
        assertEquals("Show context menu", SettingsFragment.getSummary(fragment, "1", 2));
        assertNull(SettingsFragment.getSummary(fragment, "2", 0));
        // Interval summaries convert milliseconds: 5000 is 5 seconds, 60000 is 1 minute, and -1
        // reads Never.
        assertEquals("5 seconds", SettingsFragment.getIntervalSummary(fragment, "5000"));
        assertEquals("1 minute", SettingsFragment.getIntervalSummary(fragment, "60000"));
        assertEquals("Never", SettingsFragment.getIntervalSummary(fragment, "-1"));
    }

    @Test
    public void aboutShowsVersionAndCopyrightAndOpensTheMarket() {
        clickTitled(R.string.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About Task Manager", shadowOf(about).getTitle().toString());
        assertEquals("Ver. 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        String copyright = ((TextView) about.findViewById(R.id.copyrightText)).getText().toString();
        assertTrue(copyright, copyright.contains("2010~" + Calendar.getInstance().get(Calendar.YEAR)));

        // The positive button opens the market details page of the app's own package.
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals("market://details?id=com.renvavik.hexise.task", shadowOf(activity).getNextStartedActivity().getDataString());
        // Shows dialog 0 again before its negative button is pressed, which opens a market search
        // by publisher.
        activity.showDialog(0);
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertEquals("market://search?q=pub:Rhythm%20Software", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void removeAdAndReactivateOpenTheMarketOrThePaymentModule() {
        // Remove Ad opens the market page of the pro package.
        clickTitled(R.string.remove_ad);
        assertEquals("market://details?id=com.renvavik.hexise.task.pro", shadowOf(activity).getNextStartedActivity().getDataString());

        // While the payment module is not installed, Reactivate asks to download it; the positive
        // button opens the module's market page.
        clickTitled(R.string.reactivate);
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals("market://details?id=com.rhmsoft.payment", shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the module is installed, Reactivate starts its Main activity directly and shows no
        // new dialog.
        Device.install("com.rhmsoft.payment", "Payment", true, false);
        clickTitled(R.string.reactivate);
        assertEquals("com.rhmsoft.payment.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == download);
    }
}
