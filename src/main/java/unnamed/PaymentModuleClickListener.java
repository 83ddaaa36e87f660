/*
 * Dialog button handler that logs the tap, then opens the market page of the payment module
 * package through the given preference activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvavik.hexise.task.TaskPreference;

public class PaymentModuleClickListener implements DialogInterface.OnClickListener {
	final TaskPreference preference;

	public PaymentModuleClickListener(TaskPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Analytics.trackEvent("Preferences", "Reactivate Application", "Payment Module Download");

		TaskPreference.openMarket(preference, "com.rhmsoft.payment");
	}
}
