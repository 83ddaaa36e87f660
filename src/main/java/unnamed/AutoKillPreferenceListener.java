/*
 * Handles the auto-kill checkbox. Turning it on enables the two dependent checkboxes and starts
 * TaskService, and turning it off disables them and stops the service. Either way the change is
 * logged and accepted.
 */
package unnamed;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;
import com.renvavik.hexise.task.TaskService;

public class AutoKillPreferenceListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	final CheckBoxPreference firstPreference;
	final CheckBoxPreference secondPreference;

	public AutoKillPreferenceListener(SettingsFragment fragment, CheckBoxPreference firstPreference, CheckBoxPreference secondPreference) {
		this.fragment = fragment;
		this.firstPreference = firstPreference;
		this.secondPreference = secondPreference;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		// if auto kill is enabled, enable the dependent preferences
		// and start the service.
		if (Boolean.TRUE.equals(newValue)) {
			firstPreference.setEnabled(true);
			secondPreference.setEnabled(true);

			// The intent and the service call both go through the fragment's activity, so the
			// fragment must be attached when the preference changes, or getActivity() returns
			// null.
			Intent intent = new Intent(fragment.getActivity(), TaskService.class);
			fragment.getActivity().startService(intent);
		} else {
			// Any value other than Boolean.TRUE takes this branch.
			firstPreference.setEnabled(false);
			secondPreference.setEnabled(false);

			Intent intent = new Intent(fragment.getActivity(), TaskService.class);
			fragment.getActivity().stopService(intent);
		}

		Analytics.trackEvent("Preferences", "Enable Auto-Kill", newValue.toString());
		// Returning true lets the framework keep the new checkbox state.
		return true;
	}
}
