/*
 * Executor that gives every submitted Runnable its own new thread at priority 4, one below
 * Thread.NORM_PRIORITY.
 */
package unnamed;

import java.util.concurrent.Executor;

public class LowPriorityExecutor implements Executor {

    public static final Executor THREAD_EXECUTOR = new LowPriorityExecutor();

    private LowPriorityExecutor() {
    }


    @Override
    public void execute(Runnable r) {

        // There is no pooling or queueing: N tasks submitted together run on N threads at once.
        Thread t = new Thread(r);
        t.setPriority(4);
        t.start();
    }
}
