/*
 * Fills arrays taken from the buffer pool, either from a stream or by copying an array, and wraps
 * each one in a pooled byte buffer that owns the reference.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes pooled byte buffers from a stream or an array, with arrays lent by a buffer pool.
 */
public class PooledByteBufferFactory {

    public final BufferPool bufferPool;

    public PooledByteBufferFactory(BufferPool bufferPool) {
        this.bufferPool = bufferPool;
    }

    public PooledByteBuffer newByteBuffer(InputStream is, int length) throws IOException {
        CloseableReference<byte[]> ref = bufferPool.get(length);
        try {
            byte[] bytes = ref.get();
            int n = 0;
            // Reads until length bytes have arrived or read returns 0 or -1; for example, length
            // 10 over a 4-byte stream gives n = 4, so the buffer's size is 4.
            for (int r; n < length && (r = is.read(bytes, n, length - n)) > 0; ) {
                n += r;
            }
            return new PooledByteBuffer(ref, n);
        } catch (IOException | RuntimeException e) {
            ref.close();
            throw e;
        }
    }

    public PooledByteBuffer newByteBuffer(byte[] bytes) {
        CloseableReference<byte[]> ref = bufferPool.get(bytes.length);
        System.arraycopy(bytes, 0, ref.get(), 0, bytes.length);
        return new PooledByteBuffer(ref, bytes.length);
    }
}
