/*
 * Refreshes the widget's memory display and the kill toast once a kill finishes. This happens at
 * once on success; otherwise it is posted to the widget's handler to run 300 ms later.
 */
package unnamed;

import com.renvavik.hexise.task.MemoryWidget;

public class WidgetRefreshCallback implements ResultListener {

	final MemoryWidget widget;
	final KillStats killStats;

	public WidgetRefreshCallback(MemoryWidget widget, KillStats killStats) {
		this.widget = widget;
		this.killStats = killStats;
	}

	@Override
	public void onResult(boolean isSuccess) {
		Runnable task = new WidgetRefreshRunnable(this);

		// otherwise wait a moment before updating memory
		if (isSuccess)
			task.run();
		else
			MemoryWidget.getHandler(widget).postDelayed(task, 300);
	}

}
