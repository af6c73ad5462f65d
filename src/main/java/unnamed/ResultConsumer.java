package unnamed;

/**
 * The request that producers work for: its id, listener, image request and cancellation
 * callbacks.
 */
public interface ResultConsumer {

    String getId();

    ProducerListener getListener();

    ImageRequest2 getImageRequest();

    void addCallbacks(CancellationSignal callbacks);
}
