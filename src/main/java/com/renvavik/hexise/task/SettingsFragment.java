/*
 * Builds the settings screen in code: check boxes and choice lists are keyed to shared preferences
 * and appended to one PreferenceScreen, and each gets a change listener. At creation, each list's
 * summary is set from the value already stored, using the same default the list was given.
 * Listeners receive the fragment and call back into the public static helpers to relabel a choice,
 * render a refresh interval, record a chosen action in Analytics, or start the payment module. The
 * three entries added last carry no key.
 */
package com.renvavik.hexise.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import java.text.MessageFormat;

import unnamed.Analytics;
import unnamed.AnalyticsPreferenceListener;
import unnamed.AutoKillPreferenceListener;
import unnamed.ChoicePreference;
import unnamed.NotificationIconPreferenceListener;
import unnamed.PaymentModuleClickListener;
import unnamed.ReactivateAppPreference;
import unnamed.RemoveAdPreference;
import unnamed.RootForceStopListener;
import unnamed.ShowDialogPreference;
import unnamed.TaskClickActionListener;
import unnamed.TaskLongClickActionListener;
import unnamed.TimeoutOptions;
import unnamed.WidgetClickActionListener;
import unnamed.WidgetRefreshIntervalListener;

/**
 * The preferences of TaskPreference, built in code, each with its listener.
 */
public class SettingsFragment extends PreferenceFragment {

    /**
     * Package whose launch intent reactivateApp looks up to decide between starting it and
     * offering its download.
     */
    private static final String PAYMENT_MODULE = "com.rhmsoft.payment";

    /**
     * Created at the start of onCreate; add appends to it, so it must exist before any add call.
     */
    private PreferenceScreen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity context = getActivity();
        screen = getPreferenceManager().createPreferenceScreen(context);

        addCheckBox("show_notification", R.string.pref_show_notification, true)
                .setOnPreferenceChangeListener(new NotificationIconPreferenceListener(this));

        // The labels and values are parallel arrays: the label at index i stands for the value at
        // index i.
        ChoicePreference ask = addChoice("ask_notification", R.string.pref_ask_notification, "exit_na",
                new String[]{getString(R.string.exit_na), getString(R.string.keep_notification), getString(R.string.remove_notification)},
                new String[]{"exit_na", "keep_notification", "remove_notification"});
        ask.setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this, "Ask Notification"));

        CheckBoxPreference autoKill = addCheckBox("enable_autokill", R.string.pref_enable_autokill, true);
        CheckBoxPreference autoKillIgnore = addCheckBox("autokill_ignore", R.string.pref_autokill_ignore, true);
        CheckBoxPreference autoKillNotification = addCheckBox("show_autokill_notification", R.string.pref_show_autokill_notification, true);
        // The auto-kill listener receives the two boxes that depend on auto-kill.
        autoKill.setOnPreferenceChangeListener(new AutoKillPreferenceListener(this, autoKillIgnore, autoKillNotification));
        autoKillIgnore.setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this, "Auto-Kill Ignore"));
        autoKillNotification.setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this, "Show Auto-Kill Notification"));
        // add has already attached the boxes to the screen, so isChecked gives the stored value,
        // or true by default.
        autoKillIgnore.setEnabled(autoKill.isChecked());
        autoKillNotification.setEnabled(autoKill.isChecked());

        addCheckBox("force_close", R.string.pref_force_close, false)
                .setOnPreferenceChangeListener(new RootForceStopListener(this));
        addCheckBox("show_system_task", R.string.pref_show_system_task, false)
                .setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this, "Show System Task"));
        addCheckBox("show_service_foreground_task", R.string.pref_show_service_foreground_task, true)
                .setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this, "Show Service Foreground Task"));

        String[] taskActions = getLabels(1);
        // Each value is an index into the labels from getLabels(1), in the order kill, context
        // menu, select/unselect, switch to.
        String[] taskValues = {"0", "1", "2", "3"};
        ChoicePreference click = addChoice("task_click_action", R.string.pref_task_click_action, "0", taskActions, taskValues);
        click.setOnPreferenceChangeListener(new TaskClickActionListener(this, click));
        // Long click defaults to "1", the context menu, while a plain click defaults to "0", kill.
        ChoicePreference longClick = addChoice("task_long_click_action", R.string.pref_task_long_click_action, "1", taskActions, taskValues);
        longClick.setOnPreferenceChangeListener(new TaskLongClickActionListener(this, longClick));
        ChoicePreference widgetClick = addChoice("widget_click_action", R.string.pref_widget_click_action, "0", getLabels(0), new String[]{"0", "1"});
        widgetClick.setOnPreferenceChangeListener(new WidgetClickActionListener(this, widgetClick));
        // getLabels treats any type other than 0 as the task actions, so types 1 and 2 give the
        // same labels here.
        click.setSummary(getSummary(this, stored(click, "0"), 1));
        longClick.setSummary(getSummary(this, stored(longClick, "1"), 2));
        widgetClick.setSummary(getSummary(this, stored(widgetClick, "0"), 0));

        // Labels are built in the order of TimeoutOptions.timeoutValues, so each label lines up
        // with the value at the same index.
        String[] intervals = new String[TimeoutOptions.timeoutValues.length];
        for (int i = 0; i < intervals.length; i++)
            intervals[i] = getIntervalSummary(this, TimeoutOptions.timeoutValues[i]);
        ChoicePreference interval = addChoice("widget_refresh_interval", R.string.pref_widget_refresh_interval,
                MemoryWidget.DEFAULT_REFRESH_INTERVAL, intervals, TimeoutOptions.timeoutValues);
        interval.setOnPreferenceChangeListener(new WidgetRefreshIntervalListener(this, interval));
        interval.setSummary(getIntervalSummary(this, stored(interval, MemoryWidget.DEFAULT_REFRESH_INTERVAL)));

        // These entries are added through add without a key, so they appear last and store no
        // value.
        add(new ShowDialogPreference(this, context), R.string.about);
        add(new RemoveAdPreference(this, context), R.string.remove_ad);
        add(new ReactivateAppPreference(this, context), R.string.reactivate);

        // Installed only after every preference has been added.
        setPreferenceScreen(screen);
    }

    /**
     * The generic return type lets callers keep the concrete type, for example to set a
     * CheckBoxPreference's listener.
     */
    private <T extends Preference> T add(T preference, int title) {
        preference.setTitle(title);
        screen.addPreference(preference);
        return preference;
    }

    private CheckBoxPreference addCheckBox(String key, int title, boolean defaultValue) {
        CheckBoxPreference preference = new CheckBoxPreference(getActivity());
        preference.setKey(key);
        // Applies only while the key has no stored value.
        preference.setDefaultValue(defaultValue);
        return add(preference, title);
    }

    private ChoicePreference addChoice(String key, int title, String defaultValue, String[] entries, String[] values) {
        ChoicePreference preference = new ChoicePreference(getActivity(), entries, values);
        preference.setKey(key);
        preference.setDefaultValue(defaultValue);
        return add(preference, title);
    }

    /**
     * Reads the stored text directly with the same default as the list, so the summary matches
     * what the list shows before the user picks anything.
     */
    private String stored(ChoicePreference preference, String defaultValue) {
        return preference.getSharedPreferences().getString(preference.getKey(), defaultValue);
    }

    /**
     * Labels of the widget's click actions (type 0) or of the task click actions (other types),
     * in the order of their values.
     */
    private String[] getLabels(int type) {
        if (type == 0)
            return new String[]{getString(R.string.kill_all), getString(R.string.launch)};

        return new String[]{getString(R.string.kill), getString(R.string.context_menu),
                getString(R.string.select_unselect), getString(R.string.switchto)};
    }

    /**
     * The label of an action value, e.g. "2" of type 1 gives "Select/unselect"; null for a value
     * that names no action.
     */
    public static String getSummary(SettingsFragment fragment, Object value, int type) {
        String[] labels = fragment.getLabels(type);
        try {
            // A null value becomes "null", and parseInt rejects it like any other non-numeric
            // text; "5" with type 0 is out of range because there are only two labels. The catch
            // returns null in both cases.
            return labels[Integer.parseInt(String.valueOf(value))];
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * "30000" gives "30 seconds", "300000" "5 minutes" and a negative value "Never".
     */
    public static String getIntervalSummary(SettingsFragment fragment, String value) {
        // Only a negative value becomes "Never"; non-numeric text throws, because this parse is
        // not caught.
        long millis = Long.parseLong(value);
        if (millis < 0)
            return fragment.getString(R.string.never);
        // Whole minutes are shown as minutes: 300000 gives 5, while 90000 is not a multiple of
        // 60000 and gives 90 seconds. Division truncates, so 1500 gives 1 second, and 0 gives 0
        // minutes.
        if (millis % 60000 == 0)
            return MessageFormat.format(fragment.getString(R.string.minutes), millis / 60000);

        return MessageFormat.format(fragment.getString(R.string.seconds), millis / 1000);
    }

    /**
     * Records a chosen task action by its name in Analytics.actions.
     */
    public static void saveSetting(SettingsFragment fragment, String category, Object value) {
        // The value must be numeric text that indexes Analytics.actions; other text throws
        // NumberFormatException.
        Analytics.trackEvent("Preferences", category, Analytics.actions[Integer.parseInt(value.toString())]);
    }

    /**
     * Starts the payment module when it is installed; otherwise offers its download.
     */
    public static void reactivateApp(SettingsFragment fragment) {
        Activity activity = fragment.getActivity();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PAYMENT_MODULE);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            // The cast requires the fragment to be hosted by TaskPreference; the cancel button has
            // no listener and only closes the dialog.
            new AlertDialog.Builder(activity).setTitle(R.string.reactivate).setMessage(R.string.payment_needed)
                    .setPositiveButton(R.string.download, new PaymentModuleClickListener((TaskPreference) activity))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }
}
