package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Hands out the shared background executor: the platform's AsyncTask thread pool.
 */
public class ExecutorProvider {
    public static final ExecutorProvider instance = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
