/*
 * Dispatches main-menu selections by item id, 0 to 5. Depending on the id, it adds the selected
 * entries' packages to the ignore or auto-kill store, opens a list dialog, or starts the help or
 * preference screen, and each action is logged to analytics. An unmatched id does nothing but is
 * still reported as handled.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.renvavik.hexise.task.BaseTaskManager;
import com.renvavik.hexise.task.TaskPreference;

import java.util.ArrayList;
import java.util.List;

public class MainMenuListener implements MenuItemSelectListener {
    final BaseTaskManager manager;

    public MainMenuListener(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Copies the selection first because the selection is cleared below, and the
                // copy's size is still needed for the analytics value.
                List<AppEntry> ignored = new ArrayList<AppEntry>(BaseTaskManager.getSelectedEntries(manager));
                for (AppEntry task : ignored) {
                    BaseTaskManager.getIgnoreStore(manager).add(task.packageName);
                }
                // Ignored entries leave the selection and the list is reloaded. The auto-kill case
                // below leaves both the selection and the list unchanged.
                BaseTaskManager.getSelectedEntries(manager).clear();
                manager.refreshEntries();
                Analytics.trackEventWithValue("Main Screen", "Menu Click", "Ignore Select", ignored.size());
                break;
            case 1:
                // Cases 1 and 3 call the same dialog helper and differ only in the flag they pass:
                // false here, true there.
                BaseTaskManager.openListDialog(manager, false);
                break;
            case 2:
                List<AppEntry> autoKilled = new ArrayList<AppEntry>(BaseTaskManager.getSelectedEntries(manager));
                for (AppEntry task : autoKilled) {
                    BaseTaskManager.getAutoKillStore(manager).add(task.packageName);
                }
                Analytics.trackEventWithValue("Main Screen", "Menu Click", "Auto-Kill Select", autoKilled.size());
                break;
            case 3:
                BaseTaskManager.openListDialog(manager, true);
                break;
            case 4:
                Intent helpIntent = new Intent();
                // The help screen is started by class name, while the preference screen below is
                // started by class reference.
                helpIntent.setClassName(manager, "com.renvavik.hexise.task.TaskHelp");
                manager.startActivity(helpIntent);
                Analytics.trackEvent("Main Screen", "Menu Click", "Help/FAQ");
                break;
            case 5:
                Intent intent = new Intent();
                intent.setClass(manager, TaskPreference.class);
                manager.startActivity(intent);
                Analytics.trackEvent("Main Screen", "Menu Click", "Preferences");
                break;
        }
        return true;
    }
}
