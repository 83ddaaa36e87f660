/*
 * Context-menu action, offered only for user apps, that logs the choice and opens the system
 * uninstall screen with an ACTION_DELETE intent. Any exception from starting it is shown as a long
 * toast instead of being thrown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renvavik.hexise.task.BaseTaskManager;

class UninstallMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	UninstallMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Uninstall", app.packageName);
		try {
			// For example, a package named com.example.app gives the URI
			// "package:com.example.app".
			Uri packageURI = Uri.parse("package:" + app.packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			parent.manager.startActivity(uninstallIntent);
		} catch (Exception e) {
			Toast.makeText(parent.manager, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
