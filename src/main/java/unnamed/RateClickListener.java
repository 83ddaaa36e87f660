/*
 * For the about dialog's positive button: logs a Rate event, then calls TaskPreference.openMarket
 * with the dialog's preference and the package name that preference reports.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvavik.hexise.task.TaskPreference;

class RateClickListener implements DialogInterface.OnClickListener {
	final AboutDialog dialog;
	final TaskPreference preference;

	RateClickListener(AboutDialog dialog, TaskPreference preference) {
		this.dialog = dialog;
		this.preference = preference;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		Analytics.trackEvent("Dialog", "About Dialog", "Rate");
		TaskPreference.openMarket(dialog.preference, dialog.preference.getPackageName());
	}
}
