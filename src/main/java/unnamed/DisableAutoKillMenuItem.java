/*
 * Context-menu action that logs the choice and removes the app's package name from the auto-kill
 * store of the dialog's manager. The dialog offers it only when the package is already in the
 * auto-kill list.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

class DisableAutoKillMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	DisableAutoKillMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Disable Auto-Kill", app.packageName);
		BaseTaskManager.getAutoKillStore(parent.manager).remove(app.packageName);
	}
}
