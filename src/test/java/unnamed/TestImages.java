/*
 * Makes the inputs the tests share. It encodes solid-colour bitmaps, writes bytes to files and
 * wraps bytes in pooled EncodedImages. All buffers come from one small bucketed byte pool whose
 * tracker turns each callback into a string in poolEvents. Tests compare those strings against the
 * exact expected sequence. Each TestImages has its own pool and event list, so events never mix
 * between instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Images made at test time, and a byte pool whose tracker records what it did. */
class TestImages {

    final List<String> poolEvents = new ArrayList<>();
    final ByteArrayPool bytePool;
    final PooledByteBufferFactory factory;

    TestImages() {
        SparseIntArray buckets = new SparseIntArray();
        buckets.put(16, 1);
        // Two buckets, 16 and 64, each set to 1; sizes above 64 fall outside every bucket, as the
        // tests with 100 and whole files show.
        buckets.put(64, 1);
        bytePool = new ByteArrayPool(null, new PoolParams(buckets), new PoolStatsTracker() {
            public void onSoftCapReached() { poolEvents.add("softCap"); }
            public void onHardCapReached() { poolEvents.add("hardCap"); }
            public void onValueRelease(int size) { poolEvents.add("kept " + size); }
            public void setBasePool(BucketPool p) { poolEvents.add("pool"); }
            public void onFree(int size) { poolEvents.add("freed " + size); }
            public void onValueReuse(int size) { poolEvents.add("reused " + size); }
            public void onAlloc(int size) { poolEvents.add("alloc " + size); }
        });
        // Buffers from this factory are drawn from the byte pool above, so their allocations
        // appear in poolEvents.
        factory = new PooledByteBufferFactory(new BufferPool(bytePool));
    }

    static byte[] encode(int width, int height, Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The decoder test checks this colour at the centre pixel.
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 affects JPEG; PNG is lossless and ignores it.
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    static File write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    EncodedImage pooled(byte[] bytes) {
        CloseableReference<PooledByteBuffer> ref = CloseableReference.of(factory.newByteBuffer(bytes));
        try {
            return new EncodedImage(ref);
        } finally {
            // This reference is closed on every path, even if the constructor throws; the returned
            // image still holds the buffer, since later decodes read it.
            ref.close();
        }
    }
}
