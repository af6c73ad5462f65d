package unnamed;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskExecutor {

    /**
     * Always the parallel executor, so the base class's throwing execute is never reached from
     * here.
     */
    public static final ExecutorBase executor = new ParallelExecutor();

    /**
     * Runs the task on the shared executor.
     */
    public static <T> void execute(final AsyncTask<T, ?, ?> task, final T... params) {
        executor.execute(task, params);
    }

    private static class ExecutorBase {
        public <T> void execute(final AsyncTask<T, ?, ?> task, final T... params) {
            throw null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class ParallelExecutor extends ExecutorBase {
        @Override
        public <T> void execute(final AsyncTask<T, ?, ?> task, final T... params) {
            try {
                // Runs on the shared ExecutorProvider executor instead of AsyncTask's serial
                // default. Any failure, such as starting a task twice, is swallowed.
                task.executeOnExecutor(ExecutorProvider.getInstance().getExecutor(), params);
            } catch (final Throwable t) {
            }
        }
    }
}
