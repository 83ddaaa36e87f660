/*
 * Timer task that, on each run, sends message 1 to the manager's updater handler, so the follow-up
 * work runs on the handler's thread rather than the timer's.
 */
package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask {
    final BaseTaskManager manager;

    public RefreshTimerTask(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BaseTaskManager.getUpdater(manager).sendEmptyMessage(1);
    }
}
