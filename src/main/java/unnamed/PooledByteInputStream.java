/*
 * InputStream over a pooled byte buffer that tracks the read position in offset and a saved
 * position in mark; closing it does not close the buffer.
 */
package unnamed;

import java.io.InputStream;

/**
 * Reads a pooled byte buffer from its start; mark and reset are supported.
 */
public class PooledByteInputStream extends InputStream {

    public final PooledByteBuffer buffer;
    public int offset;
    public int mark;

    public PooledByteInputStream(PooledByteBuffer buffer) {
        this.buffer = Preconditions.checkNotNull(buffer);
    }

    @Override
    public int available() {
        return buffer.size() - offset;
    }

    @Override
    public int read() {
        // Masking turns a stored byte of -1 into 255, so a return of -1 can only mean end of data.
        return available() <= 0 ? -1 : buffer.read(offset++) & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int n = Math.min(available(), len);
        if (n <= 0) {
            // A zero-length request returns 0 even at the end, as InputStream requires; otherwise
            // an exhausted stream returns -1.
            return len == 0 ? 0 : -1;
        }
        buffer.read(offset, b, off, n);
        offset += n;
        return n;
    }

    @Override
    public long skip(long n) {
        // Clamped to the range 0 to available, so a negative n skips nothing and a large one stops
        // at the end.
        int skipped = (int) Math.max(0, Math.min(n, available()));
        offset += skipped;
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readLimit) {
        // readLimit is ignored, so the mark never expires; before any mark, reset goes back to 0.
        mark = offset;
    }

    @Override
    public void reset() {
        offset = mark;
    }
}
