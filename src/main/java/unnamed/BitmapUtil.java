package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Releases bitmaps that the memory holds alone, by recycling them. */
    public static final ObjectPool<Bitmap> MEMORY_CACHE = BitmapReleaser.instance();
}
