/*
 * Read-only view of the first size bytes of a pooled array, with bounds checked on every read;
 * close releases the array reference.
 */
package unnamed;

import java.io.Closeable;

/**
 * The first size bytes of a pooled array; closing gives the array back to its pool.
 */
public class PooledByteBuffer implements Closeable {

    public final CloseableReference<byte[]> bytes;
    public final int size;

    public PooledByteBuffer(CloseableReference<byte[]> bytes, int size) {
        // Size may equal the array length but never exceed it, so a larger pooled array can hold a
        // shorter payload.
        Preconditions.checkArgument(size >= 0 && size <= bytes.get().length);
        this.bytes = bytes;
        this.size = size;
    }

    public int size() {
        return size;
    }

    public byte read(int offset) {
        Preconditions.checkArgument(offset >= 0 && offset < size);
        return bytes.get()[offset];
    }

    public void read(int offset, byte[] buffer, int bufferOffset, int length) {
        // Checks only this buffer's bounds; System.arraycopy throws if the destination is too
        // small.
        Preconditions.checkArgument(offset >= 0 && length >= 0 && offset + length <= size);
        System.arraycopy(bytes.get(), offset, buffer, bufferOffset, length);
    }

    @Override
    public void close() {
        bytes.close();
    }
}
