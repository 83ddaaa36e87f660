/*
 * Builds one app's context menu: a custom title with the app's label and icon, then a list of
 * TaskAction items in the order fixed here. ContextMenuAdapter draws their titles, and
 * ContextMenuClickListener runs the tapped action and dismisses the dialog. The shown actions
 * reach the manager through this dialog's manager field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Context menu for one app. Which actions appear depends on its launcher activity, auto-kill and
 * user-app status.
 */
public class TaskContextMenuDialog extends AlertDialog {

	/**
	 * Read by the menu actions as parent.manager.
	 */
	final BaseTaskManager manager;

	public TaskContextMenuDialog(BaseTaskManager manager, Context context, AppEntry app) {
		super(context);
		this.manager = manager;

		View titleView = BaseTaskManager.getInflater(manager).inflate(R.layout.menu_title, null, false);
		((TextView) titleView.findViewById(R.id.name)).setText(app.label);
		((ImageView) titleView.findViewById(R.id.icon)).setImageDrawable(app.icon);

		setCustomTitle(titleView);

		// The root of the dialog_list layout must be a ListView, because it is cast to one.
		ListView list = (ListView) BaseTaskManager.getInflater(manager).inflate(R.layout.dialog_list, null, false);

		List<TaskAction> actions = new ArrayList<TaskAction>();

		// For a user app with a launcher activity that is not in the auto-kill list, the rows are
		// Kill, Switch, Ignore, Add to auto-kill, Uninstall, Force stop, Search in market. A
		// system app without a launcher activity gets Kill, Ignore, the auto-kill toggle and Force
		// stop.
		actions.add(new KillMenuItem(this, R.string.kill, app, manager));

		// Checked once and reused for both the Switch row and the Search-in-market row.
		boolean launchable = BaseTaskManager.hasLauncherActivity(manager, app.packageName);

		// only an app with a launcher activity can be switched to
		if (launchable) {
			actions.add(new SwitchMenuItem(this, R.string.switchto, app, manager));
		}

		actions.add(new IgnoreMenuItem(this, R.string.ignore, app, manager));

		// if contained in the auto-kill list or not
		if (BaseTaskManager.getAutoKillList(manager).contains(app.packageName))
			actions.add(new DisableAutoKillMenuItem(this, R.string.removeFromAutoKill, app, manager));
		else
			actions.add(new EnableAutoKillMenuItem(this, R.string.addToAutoKill, app, manager));

		if (BaseTaskManager.isUserApp(manager, app.packageName)) {
			actions.add(new UninstallMenuItem(this, R.string.uninstall, app, manager));
		}

		actions.add(new ForceStopMenuItem(this, R.string.forceStop, app, manager));

		if (launchable) {
			actions.add(new SearchInMarketMenuItem(this, R.string.searchInMarket, app, manager));
		}

		// The manager also serves as the adapter's Context.
		ContextMenuAdapter adapter = new ContextMenuAdapter(this, manager, R.layout.context_entry, actions, manager);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new ContextMenuClickListener(this, manager));
		setView(list);
	}
}
