package unnamed;

/**
 * Takes what a producer delivers for one request: a result, a failure or a cancellation.
 */
public interface Consumer<T> {

    void onNewResult(T result, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();
}
