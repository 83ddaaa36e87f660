/*
 * Context-menu action that logs the choice and adds the app's package name to the auto-kill store.
 * The dialog offers it only when the package is not in the auto-kill list.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

class EnableAutoKillMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	EnableAutoKillMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Auto-Kill", app.packageName);
		BaseTaskManager.getAutoKillStore(parent.manager).add(app.packageName);
	}
}
