package unnamed;

/**
 * Runs a producer's work once and hands its result, failure or cancellation to the consumer; the
 * result is then disposed of.
 */
public abstract class StatefulProducerRunnable<T> extends BackgroundTask<T> {

    public final Consumer<T> consumer;

    public StatefulProducerRunnable(Consumer<T> consumer, ProducerListener listener, String producerName, String requestId) {
        this.consumer = consumer;
        listener.onProducerStart(requestId, producerName, null);
    }

    protected abstract T getResult() throws Exception;

    protected void disposeResult(T result) {
    }

    @Override
    public T compute() throws Exception {
        return getResult();
    }

    @Override
    public void onResult(T result) {
        consumer.onNewResult(result, true);
    }

    @Override
    public void onCancelled() {
        consumer.onCancellation();
    }

    @Override
    public void onError(Exception e) {
        consumer.onFailure(e);
    }

    @Override
    public void onFinally(T result) {
        disposeResult(result);
    }
}
