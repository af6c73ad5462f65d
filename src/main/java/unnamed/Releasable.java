package unnamed;

/**
 * Takes what a producer delivers for one request: a result, a failure or a cancellation.
 */
public interface Releasable<T> {

    void onNewResult(T result, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();
}
