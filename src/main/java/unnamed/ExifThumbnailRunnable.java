/*
 * Runs as a stateful producer task for one request. getResult reads the EXIF data of the request's
 * source URI, copies any embedded thumbnail into a pooled buffer, and lets the producer build the
 * encoded image from the buffer and the EXIF data. disposeResult closes an image handed back by
 * the StatefulProducerRunnable base.
 */
package unnamed;

import android.media.ExifInterface;

/**
 * Reads the EXIF thumbnail of the requested file into a pooled JPEG encoded image; a file with
 * none gives a null result.
 */
public class ExifThumbnailRunnable extends StatefulProducerRunnable<EncodedImage> {

    public final LocalExifThumbnailProducer producer;
    public final ImageRequest imageRequest;

    public ExifThumbnailRunnable(LocalExifThumbnailProducer producer, Consumer<EncodedImage> consumer, ProducerListener listener, String producerName, String requestId, ImageRequest imageRequest) {
        super(consumer, listener, producerName, requestId);
        this.producer = producer;
        this.imageRequest = imageRequest;
    }

    @Override
    protected EncodedImage getResult() throws Exception {
        ExifInterface exif = producer.getExifInterface(imageRequest.getSourceUri());
        // A null EXIF interface and a file with no thumbnail both end up as a null result.
        byte[] thumbnail = exif == null ? null : exif.getThumbnail();
        if (thumbnail == null) {
            return null;
        }
        PooledByteBuffer bytes = producer.pooledByteBufferFactory.newByteBuffer(thumbnail);
        return producer.buildImageFromExif(bytes, exif);
    }

    @Override
    protected void disposeResult(EncodedImage result) {
        EncodedImage.closeSafely(result);
    }
}
