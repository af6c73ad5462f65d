/*
 * Checks the pooled bitmap decoder under Robolectric's native graphics. It covers a whole decode,
 * a region decode that reuses the bitmap just given back, and a sampled decode of a JPEG cut two
 * bytes short. It also covers the retry at ARGB_8888 when the pool has nothing for a smaller
 * config, and the purgeable JPEG path. Images are encoded at run time by TestImages. Pool
 * behaviour is read either from BitmapPool's free list or from the byte pool's recorded events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformBitmapDecoderTest {
    final TestImages images = new TestImages();
    final BitmapPool pool = new BitmapPool();
    /**
     * Shares the field's pool, so bitmaps closed by a test show up in pool.free.
     */
    final PlatformBitmapDecoder decoder = decoder(pool);

    /** Decodes into bitmaps from the pool, sized by their config's bytes per pixel. */
    static PlatformBitmapDecoder decoder(BitmapPool pool) {
        return new PlatformBitmapDecoder(pool, 1, new Pools.SynchronizedPool<>(1)) {
            // Sizes follow bytes per pixel: 40 by 30 is 4800 bytes at ARGB_8888 and 2400 at
            // RGB_565. The retry test relies on those numbers.
            @Override
            public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
                return com.facebook.imageutils.BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
            }
        };
    }

    @Test
    public void decodesWholeRegionAndSampledIntoPooledBitmaps() {
        byte[] jpeg = TestImages.encode(40, 30, Bitmap.CompressFormat.JPEG);
        CloseableReference<Bitmap> whole = decoder.decodeFromEncodedImage(images.pooled(jpeg), Bitmap.Config.ARGB_8888, null, false);
        Bitmap bitmap = whole.get();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        // The whole packed colour is compared as one number within a tolerance, because JPEG is
        // lossy.
        assertEquals(0xFF3366CC, bitmap.getPixel(20, 15), 0x080808);
        whole.close();
        // Closing the only reference hands the bitmap back to the pool's free list.
        assertTrue(pool.free.contains(bitmap));

        CloseableReference<Bitmap> region = decoder.decodeFromEncodedImage(images.pooled(jpeg), Bitmap.Config.ARGB_8888, new Rect(0, 0, 16, 8), false);
        // The region decode takes that freed bitmap out of the pool again, now at the 16 by 8 size
        // of the rectangle.
        assertSame(bitmap, region.get());
        assertEquals(16, bitmap.getWidth());
        assertEquals(8, bitmap.getHeight());
        region.close();

        EncodedImage truncated = images.pooled(Arrays.copyOf(jpeg, jpeg.length - 2));
        truncated.getImageFormat();
        // A sample size of 2 halves 40 by 30 to 20 by 15, even though the input lacks its last two
        // bytes and the length passed matches.
        truncated.setSampleSize(2);
        CloseableReference<Bitmap> sampled = decoder.decodeSampledFromEncodedImage(truncated, Bitmap.Config.ARGB_8888, null, jpeg.length - 2, false);
        assertEquals(20, sampled.get().getWidth());
        assertEquals(15, sampled.get().getHeight());
    }

    @Test
    public void retriesWithArgb8888WhenTheSmallerConfigFails() {
        final List<Integer> asked = new ArrayList<>();
        PlatformBitmapDecoder picky = decoder(new BitmapPool() {
            @Override
            public synchronized Bitmap get(int sizeInBytes) {
                // Records every size the decoder asks for and refuses anything under 4800 bytes,
                // the ARGB_8888 size for 40 by 30.
                asked.add(sizeInBytes);
                return sizeInBytes < 40 * 30 * 4 ? null : super.get(sizeInBytes);
            }
        });
        byte[] jpeg = TestImages.encode(40, 30, Bitmap.CompressFormat.JPEG);
        // RGB_565 first asks for 2400 bytes and gets null, so the decoder asks again for 4800 and
        // the bitmap comes out as ARGB_8888.
        CloseableReference<Bitmap> ref = picky.decodeFromEncodedImage(images.pooled(jpeg), Bitmap.Config.RGB_565, null, false);
        assertEquals(Bitmap.Config.ARGB_8888, ref.get().getConfig());
        assertEquals(Arrays.asList(40 * 30 * 2, 40 * 30 * 4), asked);
    }

    @Test
    public void purgeableDecoderAppendsAMissingEoiAndGivesItsBufferBack() {
        byte[] jpeg = TestImages.encode(8, 8, Bitmap.CompressFormat.JPEG);
        BitmapPoolDecoder purgeable = new BitmapPoolDecoder(images.factory.bufferPool);
        CloseableReference<PooledByteBuffer> bytes = CloseableReference.of(images.factory.newByteBuffer(jpeg));
        // Clears the allocation made for the input buffer, so only the decoder's own scratch
        // buffer is checked.
        images.poolEvents.clear();
        // The length given leaves out the JPEG's two-byte end marker, yet the buffer allocated is
        // the full length and is freed before the call returns.
        Bitmap bitmap = purgeable.decodeJPEGByteArrayAsPurgeable(bytes, jpeg.length - 2, new BitmapFactory.Options());
        assertNotNull(bitmap);
        assertEquals(8, bitmap.getWidth());
        assertEquals(Arrays.asList("alloc " + jpeg.length, "freed " + jpeg.length), images.poolEvents);
    }
}
