package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Releases bitmaps that the memory holds alone, by recycling them. */
    public static final ObjectPool<Bitmap> MEMORY_CACHE = BitmapReleaser.instance();

    public static int getSizeInBytes(int width, int height, Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return width * height;
            case RGB_565:
            case ARGB_4444:
                return width * height * 2;
            case RGBA_F16:
                return width * height * 8;
            default:
                return width * height * 4;
        }
    }
}
