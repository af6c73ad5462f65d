package unnamed;

/**
 * A step of the image pipeline.
 */
public interface Producer<T> extends ResultProducer<T> {
}
