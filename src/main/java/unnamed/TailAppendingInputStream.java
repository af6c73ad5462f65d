package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream, then the given tail bytes.
 */
public class TailAppendingInputStream extends FilterInputStream {

    public final byte[] tail;
    public int tailOffset;
    public int markTailOffset;

    public TailAppendingInputStream(InputStream in, byte[] tail) {
        super(Preconditions.checkNotNull(in));
        this.tail = Preconditions.checkNotNull(tail);
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            return b;
        }
        return tailOffset < tail.length ? tail[tailOffset++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int n = in.read(buffer, off, len);
        if (n != -1) {
            return n;
        }
        if (len == 0) {
            return 0;
        }
        int count = 0;
        while (count < len && tailOffset < tail.length) {
            buffer[off + count++] = tail[tailOffset++];
        }
        return count > 0 ? count : -1;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public void mark(int readLimit) {
        in.mark(readLimit);
        markTailOffset = tailOffset;
    }

    @Override
    public void reset() throws IOException {
        in.reset();
        tailOffset = markTailOffset;
    }
}
