/*
 * Handles the keep-notification button of the quit dialog. If the remember check view is tagged
 * TRUE, the choice is saved as a preference and logged. The click itself is then logged and the
 * manager activity finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.renvavik.hexise.task.BaseTaskManager;

public class QuitRememberKeepListener implements DialogInterface.OnClickListener {
    final BaseTaskManager manager;
    final ImageView checkView;

    public QuitRememberKeepListener(BaseTaskManager manager, ImageView checkView) {
        this.manager = manager;
        this.checkView = checkView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or FALSE tag counts as unchecked, so nothing is stored.
        if (Boolean.TRUE.equals(checkView.getTag())) {
            PreferenceManager.getDefaultSharedPreferences(manager).edit()
                    .putString("ask_notification", "keep_notification")
                    .apply();
            Analytics.trackEvent("Dialog", "Quit Dialog Remember Choice", "Keep Notification Icon");
        }
        Analytics.trackEvent("Dialog", "Quit Dialog", "Keep Notification Icon");
        manager.finish();
    }
}
