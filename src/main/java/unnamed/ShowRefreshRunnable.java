/*
 * Posted by the loader to turn on the refresh spinner. It does so only if the spinner is not
 * already on and the manager's refresh task exists and has not finished, so a load that is already
 * done does not start it.
 */
package unnamed;

import android.os.AsyncTask;

import com.renvavik.hexise.task.BaseTaskManager;

class ShowRefreshRunnable implements Runnable {
    final TaskLoader loader;

    ShowRefreshRunnable(TaskLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!BaseTaskManager.getRefreshLayout(loader.manager).isRefreshing() && BaseTaskManager.getRefreshTask(loader.manager) != null
                && BaseTaskManager.getRefreshTask(loader.manager).getStatus() != AsyncTask.Status.FINISHED) {
            BaseTaskManager.getRefreshLayout(loader.manager).setRefreshing(true);
        }
    }
}
