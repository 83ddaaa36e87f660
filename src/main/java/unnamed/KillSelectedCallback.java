package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

/**
 * Carries the free memory and app count of a kill to finishKill when its result arrives.
 */
public class KillSelectedCallback implements ResultListener {
    final BaseTaskManager manager;
    final double memoryBefore;
    final int count;

    public KillSelectedCallback(BaseTaskManager manager, double memoryBefore, int count) {
        this.manager = manager;
        this.memoryBefore = memoryBefore;
        this.count = count;
    }

    @Override
    public void onResult(boolean result) {
        // Forwards the result with the captured memory and count; the kill toast is always shown.
        manager.finishKill(result, memoryBefore, count, true);
    }
}
