package unnamed;

import android.graphics.Bitmap;

/**
 * Recycles a bitmap that no pool holds.
 */
public class BitmapReleaser implements ObjectPool<Bitmap> {

    public static final BitmapReleaser INSTANCE = new BitmapReleaser();

    public static BitmapReleaser instance() {
        return INSTANCE;
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }
}
