/*
 * Runs compute at most once and reports one outcome: the first compareAndSet from state 0 wins,
 * moving to 1 for run or 2 for cancel, and the losing call does nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务，保证结果只被调用一次，无论调用 cancel 还是执行完 compute。
 */
public abstract class BackgroundTask<T> implements Runnable {

    public final AtomicInteger state;

    public BackgroundTask() {
        this.state = new AtomicInteger(0);
    }

    /**
     * 取消
     */
    public void cancel() {
        // A cancel after run has begun fails this check, so it cannot interrupt compute.
        if (this.state.compareAndSet(0, 2)) {
            this.onCancelled();
        }
    }

    @Override
    public final void run() {
        if (!this.state.compareAndSet(0, 1)) {
            return;
        }
        final T result;
        try {
            result = this.compute();
        } catch (Exception e) {
            // Failure sets state 4 and skips both onResult and onFinally.
            this.state.set(4);
            this.onError(e);
            return;
        }
        this.state.set(3);
        // onFinally still runs with the same result if onResult throws.
        try {
            this.onResult(result);
        } finally {
            this.onFinally(result);
        }
    }

    public abstract T compute() throws Exception;

    public abstract void onResult(T result);

    public abstract void onCancelled();

    public abstract void onError(Exception e);

    public abstract void onFinally(T result);

}
