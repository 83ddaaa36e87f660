package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Reads current memory and shows it; only when showToast is set does it also toast the memory
 * released since memoryBefore and the count of killed apps.
 */
public class MemoryRefreshTask implements Runnable {

	final BaseTaskManager manager;

	final boolean showToast;

	final double memoryBefore;

	final int count;

	public MemoryRefreshTask(BaseTaskManager manager, boolean showToast, double memoryBefore, int count) {
		this.manager = manager;
		this.showToast = showToast;
		this.memoryBefore = memoryBefore;
		this.count = count;
	}

	@Override
	public void run() {
		double memory = MemoryUtils.getAvailableMemory(manager);
		BaseTaskManager.showMemory(manager, memory);

		if (showToast)
			UiUtils.showKillToast(manager, memoryBefore, memory, count);
	}
}
