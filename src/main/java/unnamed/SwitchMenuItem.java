package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Action that logs and launches the app; it is only added for apps with a launcher activity.
 */
class SwitchMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	SwitchMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Switch", app.packageName);
		BaseTaskManager.launchApp(parent.manager, app);
	}
}
