/*
 * Result callback for removing one entry. Whatever the result, it drops the entry from the
 * selection and from the entry list, gives the adapter a fresh copy of the list, and refreshes the
 * empty view, the select button and the memory figures.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.ArrayList;

public class RemoveTaskCallback implements ResultListener {
    final BaseTaskManager manager;
    final AppEntry task;

    public RemoveTaskCallback(BaseTaskManager manager, AppEntry task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onResult(boolean result) {
        BaseTaskManager.getSelectedEntries(manager).remove(task);

        // Locked because the loader also edits this list, from its worker thread.
        synchronized (BaseTaskManager.getEntries(manager)) {
            BaseTaskManager.getEntries(manager).remove(task);
        }
        BaseTaskManager.getAdapter(manager).setItems(new ArrayList<AppEntry>(BaseTaskManager.getEntries(manager)));
        BaseTaskManager.getAdapter(manager).notifyDataSetChanged();
        manager.updateEmptyView();

        BaseTaskManager.updateSelectButton(manager);
        // update memory info
        BaseTaskManager.refreshMemory(manager);
    }
}
