/*
 * Broadcast receiver that, when the enable_autokill preference is on (default true), takes a
 * snapshot of available memory and starts an AutoKillTask to find and kill the selected apps in
 * the background.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvavik.hexise.task.TaskService;

public class AutoKillReceiver extends BroadcastReceiver
{
	final TaskService service;

	public AutoKillReceiver(TaskService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(final Context context, Intent intent)
	{	
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean enabled = sharedPreferences.getBoolean("enable_autokill", true);
		
		if (!enabled) {
			return;
		}
		
		// Taken before any kill starts, so AutoKillFinishListener can later work out how much
		// memory the run freed.
		final double memoryBefore = MemoryUtils.getAvailableMemory(context);

		final ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

		UiUtils.executeTask(new AutoKillTask(this, context,
                manager,
                memoryBefore), new Void[0]);
	}
}
