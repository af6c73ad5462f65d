package unnamed;

/**
 * Produces results for a consumer within a request.
 */
public interface ResultProducer<T> {

    void produceResults(Releasable<T> consumer, ResultConsumer context);
}
