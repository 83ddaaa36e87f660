/*
 * Context-menu action that records the choice in Analytics, then opens a market search for the
 * entry's package through the parent dialog's manager; if no app handles the search, the exception
 * text appears in a long toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Searches the market for the app's package.
 */
class SearchInMarketMenuItem extends TaskAction {

	final BaseTaskManager manager;

	final TaskContextMenuDialog parent;

	SearchInMarketMenuItem(TaskContextMenuDialog parent, int title, AppEntry app, BaseTaskManager manager) {
		super(title, app);
		this.parent = parent;
		this.manager = manager;
	}

	@Override
	public void apply(AppEntry app) {
		Analytics.trackEvent("Context Menu", "Search In Market", app.packageName);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + app.packageName));
			parent.manager.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(parent.manager, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
