package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands work over to a background executor.
 */
public class HandoffQueue {

    public final Executor executor;

    public HandoffQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable runnable) {
        executor.execute(runnable);
    }
}
