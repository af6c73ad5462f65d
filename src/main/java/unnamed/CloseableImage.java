package unnamed;

import java.io.Closeable;

/**
 * A decoded image that holds memory until it is closed.
 */
public abstract class CloseableImage implements Closeable {

    @Override
    public abstract void close();
}
