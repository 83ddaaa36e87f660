/*
 * Async task that, off the main thread, picks running packages that are on the auto-kill list and
 * pass AppKiller.shouldKillPackage. Back on the main thread, it hands the resulting map of package
 * name to pids to AppKiller.killApps, with an AutoKillFinishListener to report the outcome. The
 * map keeps insertion order, so it follows the order of the running-apps list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AutoKillTask extends AsyncTask {

    final AutoKillReceiver receiver;
    final Context context;
    final ActivityManager manager;
    final double memoryBefore;

    AutoKillTask(AutoKillReceiver receiver, Context context, ActivityManager manager, double memoryBefore)
    {
        this.receiver = receiver;
        this.context = context;
        this.manager = manager;
        this.memoryBefore = memoryBefore;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return findKillableTasks((Void[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        killTasks((Map)obj);
    }

    protected Map findKillableTasks(Void params[])
    {

        // One database helper backs reads of both lists and is closed once the running apps have
        // been matched.
        SQLiteOpenHelper helper = new AppDatabaseHelper(context);
		AutoKillList autoKillList = new AutoKillList(helper);
	    List autoKillPackages = autoKillList.getPackages();
	    
	    IgnoreList ignoreList = new IgnoreList(helper);
	    List ignorePackages = ignoreList.getPackages();
	    
	    Map result = new LinkedHashMap();

	    List apps = RunningApps.getRunningApps(manager, context);
	    // When autokill_ignore is true (the default), the ignore-list check is bypassed; when it
	    // is false, packages on the ignore list are skipped.
	    boolean ignore = PreferenceManager.getDefaultSharedPreferences(receiver.service).getBoolean("autokill_ignore", true);
	    
	    for(RunningApp runningApp : (List<RunningApp>) apps) {
	    	if(AppKiller.shouldKillPackage(context, runningApp.packageName)
    		   && (ignore || !ignorePackages.contains(runningApp.packageName))
    		   && autoKillPackages.contains(runningApp.packageName)) {
	    		result.put(runningApp.packageName, runningApp.pids);
	    	}
	    }

	    helper.close();
	    
		return result;
    }

    protected void killTasks(Map map)
    {
        AppKiller.killApps(context, manager, map, 
				new AutoKillFinishListener(this, map),
				false);
    }
}
