/*
 * Toggles the whole selection based on the button's tag. A FALSE tag clears the selection, and any
 * other tag, null included, selects every entry. The list is then redrawn and the button updated.
 */
package unnamed;

import android.view.View;

import com.renvavik.hexise.task.BaseTaskManager;

public class SelectAllClickListener implements View.OnClickListener {
    final BaseTaskManager manager;

    public SelectAllClickListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (Boolean.FALSE.equals(tag)) {
            Analytics.trackEvent("Main Screen", "Button Click", "Deselect All");
            BaseTaskManager.getSelectedEntries(manager).clear();
        } else {
            Analytics.trackEvent("Main Screen", "Button Click", "Select All");
            // Cleared first so the selection ends up matching the entry list exactly.
            BaseTaskManager.getSelectedEntries(manager).clear();
            BaseTaskManager.getSelectedEntries(manager).addAll(BaseTaskManager.getEntries(manager));
        }

        BaseTaskManager.getAdapter(manager).notifyDataSetChanged();
        BaseTaskManager.updateSelectButton(manager);
    }
}
