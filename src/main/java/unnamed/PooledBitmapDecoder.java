package unnamed;

import android.graphics.BitmapFactory;
import android.support.v4.util.Pools;

/**
 * Decodes into bitmaps from a bitmap pool, sized by their config's bytes per pixel.
 */
public class PooledBitmapDecoder extends PlatformBitmapDecoder {

    public PooledBitmapDecoder(BitmapPool bitmapPool, int maxNumThreads) {
        super(bitmapPool, maxNumThreads, new Pools.SynchronizedPool(maxNumThreads));
    }

    @Override
    public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
        return BitmapUtil.getSizeInBytes(width, height, options.inPreferredConfig);
    }
}
