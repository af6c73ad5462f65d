package unnamed;

import java.util.concurrent.Executor;

/**
 * A result that arrives later, with progress or a failure, told to its subscribers.
 */
public interface DataSource<T> {

    boolean hasResult();

    boolean isFinished();

    Throwable getFailureCause();

    boolean hasMultipleResults();

    boolean close();

    float getProgress();

    T getResult();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);

    default boolean isFromCache() {
        return false;
    }
}
