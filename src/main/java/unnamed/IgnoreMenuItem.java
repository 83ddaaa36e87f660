/*
 * Context-menu action that adds the app's package name to the ignore store. It then refreshes the
 * manager's entries so the task list reflects the change straight away.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

class IgnoreMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	IgnoreMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Switch", app.packageName);
		BaseTaskManager.getIgnoreStore(parent.manager).add(app.packageName);
		parent.manager.refreshEntries();
	}
}
