/*
 * After an auto-kill run, posts a summary notification of the memory freed, unless the
 * show_autokill_notification preference (default true) is turned off.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Map;

class AutoKillFinishListener implements ResultListener {

    final AutoKillTask task;
    final Map apps;

    AutoKillFinishListener(AutoKillTask task, Map apps)
    {
        this.task = task;
        this.apps = apps;
    }
    
    @Override
    public void onResult(boolean success)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(task.context);
		boolean show = sharedPreferences.getBoolean("show_autokill_notification", true);
        if (!show)
            return;
        // Freed memory is the available memory now minus the snapshot taken before killing, e.g.
        // 512.5 - 480.0 = 32.5; nothing is posted if no app was killed or the difference is not
        // positive.
        double diff = MemoryUtils.getAvailableMemory(task.context) - task.memoryBefore;
        if (apps.size() > 0 && diff > 0)
            Notifications.showSummaryNotification(task.context, new ArrayList(apps.keySet()), diff);
    }
}
