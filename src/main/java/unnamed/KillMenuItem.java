/*
 * Context-menu action, always listed first in the menu, that logs the choice and hands the app to
 * BaseTaskManager.killEntry on the dialog's manager.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

class KillMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	KillMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Kill", app.packageName);
		BaseTaskManager.killEntry(parent.manager, app);
	}
}
