package unnamed;

public class ByteArrayReleaser implements ObjectPool<byte[]> {

    public final BufferPool pool;

    public ByteArrayReleaser(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public void release(byte[] item) {
        pool.release(item);
    }
}
