package unnamed;

/**
 * A step of the image pipeline: produces results for a consumer within a request.
 */
public interface Producer<T> {

    void produceResults(Consumer<T> consumer, ProducerContext context);
}
