package unnamed;

/**
 * The request that producers work for: its id, listener, image request and cancellation
 * callbacks.
 */
public interface ProducerContext {

    String getId();

    ProducerListener getListener();

    ImageRequest getImageRequest();

    void addCallbacks(BaseProducerContextCallbacks callbacks);
}
