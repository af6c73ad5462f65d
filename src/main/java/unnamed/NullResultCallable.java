package unnamed;

import java.util.concurrent.Callable;

/**
 * A Callable that does no work and always returns null.
 */
public final class NullResultCallable implements Callable<Object> {

    @Override
    public Object call() {
        return null;
    }

}
