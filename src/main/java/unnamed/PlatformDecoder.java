/*
 * Decodes an encoded image into a bitmap reference, either whole or sampled, using a bitmap
 * config, a region and a transformation flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Decodes encoded images into bitmaps.
 */
public interface PlatformDecoder {

    CloseableReference<Bitmap> decodeFromEncodedImage(EncodedImage encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, boolean bitmapTransformationRequired);

    CloseableReference<Bitmap> decodeSampledFromEncodedImage(EncodedImage encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, int length, boolean bitmapTransformationRequired);
}
