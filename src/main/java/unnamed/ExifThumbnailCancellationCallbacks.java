package unnamed;

/**
 * Cancels an EXIF thumbnail's work when its request is cancelled.
 */
public class ExifThumbnailCancellationCallbacks extends HandoffCallbacks {

    public ExifThumbnailCancellationCallbacks(LocalExifThumbnailProducer producer, ExifThumbnailRunnable task) {
        super(producer, task);
    }
}
