package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Reads current memory and shows it; only when autoRefresh is set does it also toast using value
 * and mode.
 */
public class MemoryRefreshTask implements Runnable {

	final BaseTaskManager manager;

	final boolean autoRefresh;

	final double value;

	final int mode;

	public MemoryRefreshTask(BaseTaskManager manager, boolean autoRefresh, double value, int mode) {
		this.manager = manager;
		this.autoRefresh = autoRefresh;
		this.value = value;
		this.mode = mode;
	}

	@Override
	public void run() {
		double memory = MemoryUtils.getAvailableMemory(manager);
		BaseTaskManager.showMemory(manager, memory);

		if (autoRefresh)
			UiUtils.showKillToast(manager, value, memory, mode);
	}
}
