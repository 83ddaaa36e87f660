/*
 * Handles a new task-click action. It sets the choice preference's summary from
 * SettingsFragment.getSummary with type argument 1 (the long-click listener passes 2, the widget
 * listener 0), records the setting under "Task Click Action", and accepts the change.
 */
package unnamed;

import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;

public class TaskClickActionListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	final ChoicePreference choicePreference;

	public TaskClickActionListener(SettingsFragment fragment, ChoicePreference choicePreference) {
		this.fragment = fragment;
		this.choicePreference = choicePreference;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		choicePreference.setSummary(SettingsFragment.getSummary(fragment, newValue, 1));
		SettingsFragment.saveSetting(fragment, "Task Click Action", newValue);
		return true;
	}
}
