package unnamed;

/**
 * Cancels a video thumbnail's work when its request is cancelled.
 */
public class ThumbnailCancellationListener extends HandoffCallbacks {

    public ThumbnailCancellationListener(VideoThumbnailProducer producer, StatefulProducerRunnable<?> task) {
        super(producer, task);
    }
}
