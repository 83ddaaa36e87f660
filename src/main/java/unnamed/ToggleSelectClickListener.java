/*
 * Check-icon click handler for the select list. It adds the row's entry to the manager's shared
 * selection, or removes it if already present, swaps the icon to match and updates the select
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

class ToggleSelectClickListener implements View.OnClickListener {
    final SelectListAdapter adapter;
    final AppEntry task;

    ToggleSelectClickListener(SelectListAdapter adapter, AppEntry task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The listener is set on the check view itself, so the clicked view is that ImageView.
        ImageView checkView = (ImageView) v;

        if (BaseTaskManager.getSelectedEntries(adapter.manager).contains(task)) {
            BaseTaskManager.getSelectedEntries(adapter.manager).remove(task);
            checkView.setImageResource(R.drawable.uncheck);
        } else {
            BaseTaskManager.getSelectedEntries(adapter.manager).add(task);
            checkView.setImageResource(R.drawable.check);
        }

        BaseTaskManager.updateSelectButton(adapter.manager);
    }
}
