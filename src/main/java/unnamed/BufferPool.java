package unnamed;

/**
 * Lends byte arrays of a byte-array pool as references that give them back when closed.
 */
public class BufferPool {

    public final ByteArrayPool pool;
    public final ByteArrayReleaser releaser = new ByteArrayReleaser(this);

    public BufferPool(ByteArrayPool pool) {
        this.pool = pool;
    }

    public CloseableReference<byte[]> get(int size) {
        return CloseableReference.of(pool.get(size), releaser);
    }

    public void release(byte[] value) {
        pool.release(value);
    }
}
