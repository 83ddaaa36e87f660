/*
 * On a long press, records the entry and reads task_long_click_action, which defaults to "1". A
 * value of "1" opens a context-menu dialog for the entry. Any other value runs that action
 * directly and then clears the selected entry.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.renvavik.hexise.task.BaseTaskManager;

public class TaskItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseTaskManager manager;

    public TaskItemLongClickListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BaseTaskManager.setSelectedEntry(manager, (AppEntry) parent.getItemAtPosition(position));
        if (BaseTaskManager.getSelectedEntry(manager) != null) {
            String action = PreferenceManager.getDefaultSharedPreferences(manager).getString("task_long_click_action", "1");
            if ("1".equals(action)) {
                TaskContextMenuDialog dialog = new TaskContextMenuDialog(manager, manager, BaseTaskManager.getSelectedEntry(manager));
                dialog.show();
            } else {
                BaseTaskManager.onMenuAction(manager, BaseTaskManager.getSelectedEntry(manager), action);
                // Cleared only on the direct path. The dialog path leaves the entry set for the
                // dialog.
                BaseTaskManager.setSelectedEntry(manager, null);
            }
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
