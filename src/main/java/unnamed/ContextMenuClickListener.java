/*
 * Runs the tapped context-menu action on the app it was built for, then closes the menu dialog.
 * The list items are the TaskAction objects supplied to ContextMenuAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.renvavik.hexise.task.BaseTaskManager;

class ContextMenuClickListener implements AdapterView.OnItemClickListener {
	final TaskContextMenuDialog parent;
	final BaseTaskManager manager;

	ContextMenuClickListener(TaskContextMenuDialog parent, BaseTaskManager manager) {
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TaskAction item = (TaskAction) parent.getItemAtPosition(position);

		item.apply(item.app);
		// this.parent is the dialog, not the AdapterView parameter of the same name.
		this.parent.dismiss();
	}
}
