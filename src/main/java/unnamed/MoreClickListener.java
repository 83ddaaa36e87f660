package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.renvavik.hexise.task.TaskPreference;

/**
 * Opens the market's list of the publisher's apps, searched by the publisher named in the About dialog.
 */
class MoreClickListener implements DialogInterface.OnClickListener {
	final AboutDialog dialog;
	final TaskPreference preference;

	MoreClickListener(AboutDialog dialog, TaskPreference preference) {
		this.dialog = dialog;
		this.preference = preference;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		Analytics.trackEvent("Dialog", "About Dialog", "More");
		try {
			// Uri.encode escapes the space so the publisher name stays one query value.
			preference.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode("Rhythm Software"))));
		} catch (Exception e) {
			// Without a market app this is only logged; the dialog gives no feedback.
			Crashlytics.logException(e);
		}
	}
}
