/*
 * Shows the running notification when the notification-icon preference is switched on and cancels
 * it when switched off, using the fragment's activity as context. The change is logged and always
 * accepted.
 */
package unnamed;

import android.preference.Preference;

import com.renvavik.hexise.task.SettingsFragment;

public class NotificationIconPreferenceListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	public NotificationIconPreferenceListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue) {

		if (Boolean.TRUE.equals(newValue)) {
			Notifications.showRunningNotification(fragment.getActivity());
		} else {
			// Any value other than Boolean.TRUE cancels the notification.
			Notifications.cancelRunningNotification(fragment.getActivity());
		}

		Analytics.trackEvent("Preferences", "Show Notification Icon", newValue.toString());
		return true;
	}
}
