/*
 * Handles the remove-notification button of the quit dialog. It stores the choice when the
 * remember box is ticked, cancels the running notification, logs the click and finishes the
 * manager activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.renvavik.hexise.task.BaseTaskManager;

public class QuitRememberRemoveListener implements DialogInterface.OnClickListener {
    final BaseTaskManager manager;
    final ImageView checkView;

    public QuitRememberRemoveListener(BaseTaskManager manager, ImageView checkView) {
        this.manager = manager;
        this.checkView = checkView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a TRUE tag saves the choice. A null or FALSE tag skips the save.
        if (Boolean.TRUE.equals(checkView.getTag())) {
            PreferenceManager.getDefaultSharedPreferences(manager).edit()
                    .putString("ask_notification", "remove_notification")
                    .apply();
            Analytics.trackEvent("Dialog", "Quit Dialog Remember Choice", "Remove Notification Icon");
        }

        // The notification is cancelled whether or not the choice is remembered.
        Notifications.cancelRunningNotification(manager);

        Analytics.trackEvent("Dialog", "Quit Dialog", "Remove Notification Icon");
        manager.finish();
    }
}
