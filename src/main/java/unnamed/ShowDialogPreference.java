/*
 * A click asks the fragment's activity to show its managed dialog with id 0, through the
 * platform's showDialog(int).
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;

public class ShowDialogPreference extends Preference {

	final SettingsFragment fragment;

	public ShowDialogPreference(SettingsFragment fragment, Context context) {
		super(context);

		this.fragment = fragment;
	}

	@Override
	protected void onClick() {
		fragment.getActivity().showDialog(0);
	}
}
