/*
 * Button handler that logs a settings click and then passes the clicked view to the manager's
 * showMenu.
 */
package unnamed;

import android.view.View;

import com.renvavik.hexise.task.BaseTaskManager;

public class SettingsClickListener implements View.OnClickListener {
    final BaseTaskManager manager;

    public SettingsClickListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent("Main Screen", "Button Click", "Settings");
        BaseTaskManager.showMenu(manager, v);
    }
}
