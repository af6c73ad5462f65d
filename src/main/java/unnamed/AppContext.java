/*
 * Static accessors: the context is AppEnvironment's current application, and the executor belongs
 * to the shared ExecutorProvider instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The downloader's application context and shared executor.
 */
public class AppContext {
    public static Context getContext() {
        return AppEnvironment.getCurrentApplication();
    }

    public static Executor getExecutor() {
        return ExecutorProvider.getInstance().getExecutor();
    }
}
