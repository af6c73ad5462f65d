/*
 * Adapts a BufferPool to Fresco's ResourceReleaser, so a released byte array goes back to that
 * pool.
 */
package unnamed;

import com.facebook.common.references.ResourceReleaser;

public class ByteArrayReleaser implements ResourceReleaser<byte[]> {

    public final BufferPool pool;

    public ByteArrayReleaser(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public void release(byte[] item) {
        pool.release(item);
    }
}
