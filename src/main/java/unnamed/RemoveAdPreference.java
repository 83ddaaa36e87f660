/*
 * A click opens the market page of the app's pro package, then logs the click. The fragment's
 * activity is cast to TaskPreference, so the fragment must be hosted by that activity, or the
 * click throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;
import com.renvavik.hexise.task.TaskPreference;

public class RemoveAdPreference extends Preference {
	final SettingsFragment fragment;

	public RemoveAdPreference(SettingsFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onClick() {
		TaskPreference.openMarket((TaskPreference) fragment.getActivity(), "com.renvavik.hexise.task.pro");
		Analytics.trackEvent("Preferences", "Remove Ad", "com.renvavik.hexise.task.pro");
	}
}
