/*
 * Updates the widget-click-action summary, then parses the new value as an integer only to choose
 * the analytics label. 0 is logged as killing all running tasks, and any other number as launching
 * the task manager. A value that fails to parse is logged as an error and treated as 0; the change
 * is always accepted.
 */
package unnamed;

import android.preference.Preference;
import android.util.Log;

import com.renvavik.hexise.task.SettingsFragment;

public class WidgetClickActionListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	final ChoicePreference choicePreference;

	public WidgetClickActionListener(SettingsFragment fragment, ChoicePreference choicePreference) {
		this.fragment = fragment;
		this.choicePreference = choicePreference;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {
		choicePreference.setSummary(SettingsFragment.getSummary(fragment, newValue, 0));

		int clickType = 0;

		try {
			clickType = Integer.parseInt(newValue.toString());
		} catch (Throwable e) {
			Log.e("com.rhmsoft.task", "Wrong action type:" + newValue, e);
		}

		Analytics.trackEvent("Preferences", "Widget Click Action", clickType == 0 ? "Kill All Running Tasks" : "Launch Task Manager");
		return true;
	}
}
