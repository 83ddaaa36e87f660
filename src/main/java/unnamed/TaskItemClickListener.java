/*
 * On a row tap, records the tapped entry as the manager's selected entry and runs on it the action
 * stored in the task_click_action preference, which defaults to "0" when unset.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.renvavik.hexise.task.BaseTaskManager;

public class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final BaseTaskManager manager;

    public TaskItemClickListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseTaskManager.setSelectedEntry(manager, (AppEntry) parent.getItemAtPosition(position));
        // Skipped when the row yields no entry, so no action runs on null.
        if (BaseTaskManager.getSelectedEntry(manager) != null) {
            String action = PreferenceManager.getDefaultSharedPreferences(manager).getString("task_click_action", "0");
            BaseTaskManager.onMenuAction(manager, BaseTaskManager.getSelectedEntry(manager), action);
        }
    }
}
