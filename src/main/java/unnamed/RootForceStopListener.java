/*
 * Vets the root force-stop switch. Turning it on is accepted only if RootShell reports root
 * access; otherwise a toast explains the failure and the change is refused. Turning it off is
 * always accepted and not logged.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

import com.renvavik.hexise.task.R;
import com.renvavik.hexise.task.SettingsFragment;

public class RootForceStopListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	public RootForceStopListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean selected = true;

		if (Boolean.TRUE.equals(newValue)) {
			RootShell rs = RootShell.INSTANCE;

			if (rs.isRooted()) {
				Analytics.trackEvent("Preferences", "Root Force Stop", "success");
			} else {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.root_settings_fail),
						Toast.LENGTH_LONG).show();
				selected = false;

				Analytics.trackEvent("Preferences", "Root Force Stop", "fail");
			}
		}

		// Returning false makes the framework discard the new value, so the switch stays off.
		return selected;
	}
}
