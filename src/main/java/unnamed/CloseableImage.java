package unnamed;

import java.io.Closeable;

/**
 * A decoded image that holds memory until it is closed.
 */
public abstract class CloseableImage implements Closeable {

    public abstract boolean isClosed();

    @Override
    public abstract void close();
}
