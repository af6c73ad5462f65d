package unnamed;

/**
 * A producer of small images that says whether its images are big enough for a request.
 */
public interface ThumbnailProducer<T> extends Producer<T> {

    boolean canHandle(ResizeOptions resizeOptions);
}
