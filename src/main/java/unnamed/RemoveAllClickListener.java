/*
 * Dialog button handler that empties either the auto-kill list or the ignore list, chosen at
 * construction. It walks the adapter's items and deletes each package name from the matching
 * store, so only packages currently listed in the adapter are removed. After the ignore list is
 * emptied, the manager's entries are refreshed. The count sent to analytics is read from the
 * adapter after the removals.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.List;

public class RemoveAllClickListener implements DialogInterface.OnClickListener {
	final BaseTaskManager manager;
	private boolean autoKillList;

	public RemoveAllClickListener(BaseTaskManager manager, boolean autoKillList) {
		this.manager = manager;
		this.autoKillList = autoKillList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (autoKillList) {
			for (AppEntry app : (List<AppEntry>) BaseTaskManager.getAutoKillAdapter(manager).getItems()) {

				BaseTaskManager.getAutoKillStore(manager).remove(app.packageName);
			}

			Analytics.trackEventWithValue("Dialog", "Auto-Kill List Dialog", "Remove All",
					BaseTaskManager.getAutoKillAdapter(manager).getCount());
		} else {
			for (AppEntry app : (List<AppEntry>) BaseTaskManager.getIgnoreAdapter(manager).getItems()) {

				BaseTaskManager.getIgnoreStore(manager).remove(app.packageName);
			}

			manager.refreshEntries();

			Analytics.trackEventWithValue("Dialog", "Ignore List Dialog", "Remove All",
					BaseTaskManager.getIgnoreAdapter(manager).getCount());
		}
	}
}
