/*
 * Click handler that opens the task manager screen by class name with a launcher main intent, logs
 * an analytics event and closes the calling summary activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renvavik.hexise.task.AutoKillSummary;

public class LaunchTaskManagerClickListener implements View.OnClickListener {
    final AutoKillSummary activity;

    public LaunchTaskManagerClickListener(AutoKillSummary activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.renvavik.hexise.task.TaskManager");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // These flags bring an existing instance of the screen forward and remove activities above
        // it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Analytics.trackEvent("Auto-Kill", "Auto-Kill Action", "Launch Task Manager");
        activity.startActivity(intent);
        // Finishing after the start takes the summary out of the back stack.
        activity.finish();
    }
}
