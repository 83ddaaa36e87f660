/*
 * Reads the available memory using the kill stats' context and shows it on the widget. It then
 * passes the memory before and after the kill, plus the app count, to UiUtils.showKillToast.
 */
package unnamed;

import com.renvavik.hexise.task.MemoryWidget;

class WidgetRefreshRunnable implements Runnable {

	final WidgetRefreshCallback callback;

	WidgetRefreshRunnable(WidgetRefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		double memory = MemoryUtils.getAvailableMemory(callback.killStats.context);
		MemoryWidget.showMemory(callback.killStats.context, memory);

		UiUtils.showKillToast(callback.killStats.context, callback.killStats.memoryBefore, memory, callback.killStats.appCount);
	}
}
