/*
 * Context-menu action that records the choice in Analytics, then opens the system's app-details
 * screen for the entry's package through the parent dialog's manager; if the start fails, the
 * exception text appears in a long toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Opens the system's app-details screen, where the app can be force stopped.
 */
class ForceStopMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	ForceStopMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Force Stop", app.packageName);
		try {
			// The app-details action needs a "package:" URI, for example
			// "package:org.example.notes".
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName));
			parent.manager.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(parent.manager, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
