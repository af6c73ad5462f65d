package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads no more than limit bytes of a stream.
 */
public class LimitedInputStream extends FilterInputStream {

    public int left;
    public int markLeft = -1;

    public LimitedInputStream(InputStream in, int limit) {
        super(Preconditions.checkNotNull(in));
        Preconditions.checkArgument(limit >= 0);
        left = limit;
    }

    @Override
    public int read() throws IOException {
        if (left == 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            left--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        if (left == 0) {
            return -1;
        }
        int n = in.read(buffer, off, Math.min(len, left));
        if (n > 0) {
            left -= n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(Math.min(n, left));
        left -= skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return Math.min(in.available(), left);
    }

    @Override
    public void mark(int readLimit) {
        in.mark(readLimit);
        markLeft = left;
    }

    @Override
    public void reset() throws IOException {
        if (markLeft == -1) {
            throw new IOException("mark not set");
        }
        in.reset();
        left = markLeft;
    }
}
