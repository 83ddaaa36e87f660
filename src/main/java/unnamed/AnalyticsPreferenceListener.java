/*
 * Reports every change of a preference to analytics under "Preferences", tagged with the category
 * given at construction and the new value as text, and always accepts the change.
 */
package unnamed;

import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;

public class AnalyticsPreferenceListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	final String category;

	public AnalyticsPreferenceListener(SettingsFragment fragment, String category) {
		this.fragment = fragment;
		this.category = category;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		Analytics.trackEvent("Preferences", category, newValue.toString());
		return true;
	}
}
