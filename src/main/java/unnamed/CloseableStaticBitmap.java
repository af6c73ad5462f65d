/*
 * Wraps a bitmap reference as a closeable image. close takes the reference out under the lock and
 * closes it outside the lock. A second close then finds null and does nothing, and
 * getUnderlyingBitmap returns null from then on.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;

/**
 * A still bitmap with the rotation it is shown at; closing hands the bitmap to its releaser.
 */
public class CloseableStaticBitmap extends CloseableImage {

    public CloseableReference<Bitmap> bitmapReference;

    public CloseableStaticBitmap(CloseableReference<Bitmap> bitmapReference, int rotationAngle, int exifOrientation) {
        this.bitmapReference = bitmapReference;
    }

    public static CloseableStaticBitmap of(Bitmap bitmap, ResourceReleaser<Bitmap> releaser, int rotationAngle, int exifOrientation) {
        // Makes a fresh reference with a count of 1, so this image holds the only share of the
        // bitmap.
        return new CloseableStaticBitmap(CloseableReference.of(bitmap, releaser), rotationAngle, exifOrientation);
    }

    public synchronized Bitmap getUnderlyingBitmap() {
        return bitmapReference == null ? null : bitmapReference.get();
    }

    @Override
    public void close() {
        CloseableReference<Bitmap> ref;
        synchronized (this) {
            ref = bitmapReference;
            bitmapReference = null;
        }
        // closeSafely accepts the null left behind by an earlier close.
        CloseableReference.closeSafely(ref);
    }
}
