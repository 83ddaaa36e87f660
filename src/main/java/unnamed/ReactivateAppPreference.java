/*
 * A preference that acts only on click: it logs the event and hands off to
 * SettingsFragment.reactivateApp for the fragment that owns it.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;

public class ReactivateAppPreference extends Preference {
	final SettingsFragment fragment;

	public ReactivateAppPreference(SettingsFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onClick() {
		Analytics.trackEvent("Preferences", "Reactivate Application", "Reactivate Application Click");

		SettingsFragment.reactivateApp(fragment);
	}
}
