/*
 * Covers small pieces on their own. These are the bucketed byte-array pool with its tracker events
 * and the size-counting LruCache. Also covered are StorageInfo's cached free-space figures, the
 * drawable and colour helpers, TriState, MaxUtils and ByteUtils.indexOf.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PoolsAndHelpersTest {

    @Test
    public void byteArrayPoolReusesBucketsAndTellsItsTracker() {
        TestImages images = new TestImages();
        ByteArrayPool pool = images.bytePool;
        byte[] first = pool.get(20);
        // The pool's buckets are 16 and 64, so a request for 20 is rounded up to a 64-byte array.
        assertEquals(64, first.length);
        byte[] second = pool.get(64);
        pool.release(first);
        // The 64 bucket keeps one array, so the first release is kept and the second is freed.
        pool.release(second);
        // A request for 30 also maps to the 64 bucket and gets the kept array back.
        assertSame(first, pool.get(30));
        // 100 is above the largest bucket, so it gets an exact-size array that is freed on release
        // instead of kept.
        byte[] large = pool.get(100);
        assertEquals(100, large.length);
        pool.release(large);
        assertEquals(Arrays.asList("alloc 64", "alloc 64", "kept 64", "freed 64", "reused 64", "alloc 100", "freed 100"), images.poolEvents);
        try {
            // A size of zero is rejected with InvalidSizeException.
            pool.get(0);
            fail();
        } catch (BucketPool.InvalidSizeException expected) {
        }
    }

    @Test
    public void countingMapKeepsInsertionOrderAndTheSizeOfItsValues() {
        // Each entry's size is the length of its value.
        LruCache<String, String> map = new LruCache<>(String::length);
        map.put("a", "xxx");
        map.put("b", "yy");
        map.put("a", "z");
        // Putting "z" over "xxx" swaps size 3 for 1, giving 2 + 1 = 3. After that re-put, "b" is
        // the eldest key.
        assertEquals(3, map.getCurrentSize());
        assertEquals("b", map.eldestKey());
        assertEquals("yy", map.remove("b"));
        assertNull(map.remove("b"));
        assertEquals(1, map.getCurrentSize());
        assertEquals(1, map.count());
    }

    @Test
    public void freeSpaceIsReadFromTheFileSystemAndRefreshedAfterTwoMinutes() {
        File external = Environment.getExternalStorageDirectory();
        external.mkdirs();
        // Registers 100 total blocks, 50 free and 20 available. StorageInfo reports the available
        // count times the block size.
        ShadowStatFs.registerStats(external, 100, 50, 20);
        StorageInfo info = new StorageInfo();
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, info.getAvailableBytes(StorageInfo.StorageType.EXTERNAL));
        // Space is low when available space is under the threshold: 20 blocks is under 30 but not
        // under 10.
        assertTrue(info.isLowSpace(StorageInfo.StorageType.EXTERNAL, 30L * ShadowStatFs.BLOCK_SIZE));
        assertFalse(info.isLowSpace(StorageInfo.StorageType.EXTERNAL, 10L * ShadowStatFs.BLOCK_SIZE));

        ShadowStatFs.registerStats(external, 100, 50, 5);
        // Dropping to 5 blocks is not seen yet, because the cached figure stays until the clock
        // moves past the refresh interval.
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, info.getAvailableBytes(StorageInfo.StorageType.EXTERNAL));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        assertEquals(5L * ShadowStatFs.BLOCK_SIZE, info.getAvailableBytes(StorageInfo.StorageType.EXTERNAL));
    }

    @Test
    public void smallHelpers() {
        ColorDrawable from = new ColorDrawable(0xFF00FF00);
        from.setBounds(new Rect(1, 2, 30, 40));
        from.setLevel(7);
        ColorDrawable to = new ColorDrawable();
        DrawableUtils.copyProperties(to, from);
        assertEquals(new Rect(1, 2, 30, 40), to.getBounds());
        assertEquals(7, to.getLevel());
        // Opacity comes from the alpha byte: 0xFF is opaque, 0x00 is transparent and anything else
        // is translucent.
        assertEquals(PixelFormat.OPAQUE, DrawableUtils.getOpacityFromColor(0xFF123456));
        assertEquals(PixelFormat.TRANSPARENT, DrawableUtils.getOpacityFromColor(0x00123456));
        assertEquals(PixelFormat.TRANSLUCENT, DrawableUtils.getOpacityFromColor(0x80123456));
        // Alpha 0xC8 (200) scaled by 128 becomes 0x64 (100), and the colour bytes stay the same.
        assertEquals(0x64FF0000, DrawableUtils.multiplyAlphaInColor(0xC8FF0000, 128));

        assertSame(TriState.YES, TriState.fromBoolean(true));
        assertSame(TriState.NO, TriState.fromBoolean(false));
        assertEquals(9, MaxUtils.max(3, 9, 4));
        try {
            // With no arguments there is no maximum, so the call throws.
            MaxUtils.max();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The partial matches of {1, 2} at 0 and 2 are passed over, and {1, 3} is found at index 4
        // within the first 6 bytes.
        assertEquals(4, ByteUtils.indexOf(new byte[] {1, 2, 1, 2, 1, 3}, 6, new byte[] {1, 3}, 2));
    }
}
