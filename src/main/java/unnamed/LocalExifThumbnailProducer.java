/*
 * Thumbnail producer for local images that builds JPEG EncodedImages from image bytes plus EXIF
 * data. canHandle accepts a request only when ThumbnailSizeChecker finds a 512 by 512 thumbnail
 * big enough for its resize options. produceResults packages the consumer, listener and request
 * into an ExifThumbnailRunnable, registers cancellation callbacks for it and runs it on the
 * executor. getExifInterface turns a content URI into EXIF data, and buildImageFromExif wraps the
 * bytes with their decoded size and EXIF rotation.
 */
package unnamed;

import android.content.ContentResolver;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Pair;

import com.facebook.common.logging.FLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public class LocalExifThumbnailProducer implements ThumbnailProducer<EncodedImage> {

    private static final String PRODUCER_NAME = "LocalExifThumbnailProducer";

    private static final int MAX_THUMBNAIL_WIDTH = 512;
    private static final int MAX_THUMBNAIL_HEIGHT = 512;

    public final Executor executor;
    public final PooledByteBufferFactory pooledByteBufferFactory;
    public final ContentResolver contentResolver;

    @Override
    public boolean canHandle(ResizeOptions resizeOptions) {
        return ThumbnailSizeChecker.isImageBigEnough(
                MAX_THUMBNAIL_WIDTH,
                MAX_THUMBNAIL_HEIGHT,
                resizeOptions);
    }

    public LocalExifThumbnailProducer(
            Executor executor,
            PooledByteBufferFactory pooledByteBufferFactory,
            ContentResolver contentResolver) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.contentResolver = contentResolver;
    }

    @Override
    public void produceResults(Consumer<EncodedImage> consumer, ProducerContext context) {
        final ProducerListener listener = context.getListener();
        final String requestId = context.getId();
        final ImageRequest imageRequest = context.getImageRequest();
        ExifThumbnailRunnable localExifThumbnailProducerRunnable =
                new ExifThumbnailRunnable(
                        this,
                        consumer,
                        listener,
                        PRODUCER_NAME,
                        requestId,
                        imageRequest);

        // The callbacks are attached before the runnable is submitted, so a cancellation can reach
        // it as soon as it starts.
        context.addCallbacks(new ExifThumbnailCancellationCallbacks(this, localExifThumbnailProducerRunnable));
        executor.execute(localExifThumbnailProducerRunnable);
    }

    public ExifInterface getExifInterface(Uri exif) {
        String realPathFromUri = UriUtil.getRealPathFromUri(contentResolver, exif);
        try {
            if (isFileReadable(realPathFromUri)) {
                return new ExifInterface(realPathFromUri);
            }
        } catch (IOException e) {
        } catch (StackOverflowError e) {
            FLog.w(LocalExifThumbnailProducer.class, "StackOverflowError in ExifInterface constructor");
        }
        // Returns null when the path is null or unreadable, when reading throws IOException, or
        // after a StackOverflowError from the constructor; only the last case is logged.
        return null;
    }

    public boolean isFileReadable(String file) throws IOException {
        if (file == null) {
            return false;
        }

        File fileObject = new File(file);
        return (fileObject.exists() && fileObject.canRead());
    }

    public final EncodedImage buildImageFromExif(PooledByteBuffer imageBytes, ExifInterface exif) {
        Pair<Integer, Integer> dimensions =
                ImageDimensionDecoder.decodeDimensions(new PooledByteInputStream(imageBytes));
        int rotationAngle = getOrientation(exif);
        // Width and height stay -1 when the stream's dimensions cannot be decoded.
        int width = dimensions != null ? dimensions.first : -1;
        int height = dimensions != null ? dimensions.second : -1;

        CloseableReference ref = CloseableReference.of(imageBytes);
        EncodedImage encodedImage;
        try {
            encodedImage = new EncodedImage(ref);
        } finally {
            // The local reference is closed whether or not construction succeeds, so this method
            // keeps none open.
            CloseableReference.closeSafely(ref);
        }
        encodedImage.setImageFormat(ImageFormats.JPEG);
        encodedImage.setRotationAngle(rotationAngle);
        encodedImage.setWidth(width);
        encodedImage.setHeight(height);
        return encodedImage;
    }

    public final int getOrientation(ExifInterface exifInterface) {
        // If the orientation tag is missing, getAttribute returns null and Integer.parseInt throws
        // NumberFormatException.
        return JpegOrientationUtil.getRotationAngle(
                Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)));
    }
}
