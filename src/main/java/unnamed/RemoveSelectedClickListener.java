/*
 * Dialog button handler that removes, from the auto-kill or ignore store chosen at construction,
 * only those listed apps whose selected flag is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.List;

public class RemoveSelectedClickListener implements DialogInterface.OnClickListener {
	final BaseTaskManager manager;
	private boolean autoKillList;

	public RemoveSelectedClickListener(BaseTaskManager manager, boolean autoKillList) {
		this.manager = manager;
		this.autoKillList = autoKillList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (autoKillList) {
			for (AppEntry app : (List<AppEntry>) BaseTaskManager.getAutoKillAdapter(manager).getItems()) {

				// Unselected entries stay in the store; if none is selected, the tap changes
				// nothing.
				if (app.selected)
					BaseTaskManager.getAutoKillStore(manager).remove(app.packageName);
			}

			Analytics.trackEventWithValue("Dialog", "Auto-Kill List Dialog", "Remove", BaseTaskManager.getAutoKillAdapter(manager)
					.getCount());
		} else {
			for (AppEntry app : (List<AppEntry>) BaseTaskManager.getIgnoreAdapter(manager).getItems()) {
				if (app.selected)
					BaseTaskManager.getIgnoreStore(manager).remove(app.packageName);
			}

			// Only the ignore branch refreshes the manager's entries after the removals.
			manager.refreshEntries();

			// The count is read from the adapter after the removals.
			Analytics.trackEventWithValue("Dialog", "Ignore List Dialog", "Remove", BaseTaskManager.getIgnoreAdapter(manager).getCount());
		}
	}
}
