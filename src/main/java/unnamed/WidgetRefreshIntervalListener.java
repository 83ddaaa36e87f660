/*
 * Applies a new widget refresh interval. It updates the summary, reschedules the widget through
 * MemoryWidget, and logs the interval in seconds. A failure while rescheduling is sent to
 * Crashlytics and does not stop the change.
 */
package unnamed;

import android.preference.Preference;

import com.crashlytics.android.Crashlytics;
import com.renvavik.hexise.task.MemoryWidget;
import com.renvavik.hexise.task.SettingsFragment;

public class WidgetRefreshIntervalListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	final ChoicePreference choicePreference;

	public WidgetRefreshIntervalListener(SettingsFragment fragment, ChoicePreference choicePreference) {
		this.fragment = fragment;
		this.choicePreference = choicePreference;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		choicePreference.setSummary(SettingsFragment.getIntervalSummary(fragment, newValue.toString()));

		try {
			MemoryWidget.updateRefreshInterval(fragment.getActivity(), newValue.toString());
		} catch (Throwable e) {
			Crashlytics.logException(e);
		}

		// The value is milliseconds as text. For example, "300000" becomes 300 and is logged as
		// "300 seconds"; a quotient below zero is logged as "Never".
		long interval = Long.parseLong(newValue.toString()) / 1000;
		Analytics.trackEvent("Preferences", "Widget Refresh Interval", interval >= 0 ? interval + " seconds" : "Never");
		return true;
	}
}
