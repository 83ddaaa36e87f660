/*
 * Runs on a swipe-to-refresh gesture. In this order, it logs the event, asks the manager for usage
 * permission, and then reloads the entry list.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.renvavik.hexise.task.BaseTaskManager;

public class PullRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final BaseTaskManager manager;

    public PullRefreshHandler(BaseTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh() {
        Analytics.trackEvent("Main Screen", "Pull Refresh", "Refresh");
        BaseTaskManager.requestUsagePermission(manager);
        manager.refreshEntries();
    }
}
