package unnamed;

import com.renvavik.hexise.task.BaseTaskManager;

public class ThresholdCallback implements ResultListener {
    final BaseTaskManager manager;
    final double value;
    final int mode;

    public ThresholdCallback(BaseTaskManager manager, double value, int mode) {
        this.manager = manager;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onResult(boolean result) {
        // Forwards the result with the captured value and mode; the last argument is always true.
        manager.finishKill(result, value, mode, true);
    }
}
