/*
 * Reference-counted handle to a value and its releaser. Each clone adds one to the Shared count
 * and gets its own closed flag. Each close of an open handle subtracts one, and the close that
 * brings the count to zero nulls the value and passes it to the releaser. The handle's lock guards
 * its flag, and the Shared object's lock guards the count and value.
 */
package unnamed;

import com.facebook.common.references.ResourceReleaser;

import java.io.Closeable;
import java.io.IOException;

/**
 * A counted reference to a value: clones share the value, and the last close hands it to its
 * releaser. Closing one reference twice counts once.
 */
public class CloseableReference<T> implements Closeable {

    /**
     * Releaser for Closeable values; an IOException thrown by close is swallowed.
     */
    public static final ResourceReleaser<Closeable> CLOSER = new ResourceReleaser<Closeable>() {
        @Override
        public void release(Closeable item) {
            try {
                item.close();
            } catch (IOException ignored) {
            }
        }
    };

    /** The shared value with its count; {value, releaser, count}. */
    public final Shared<T> shared;
    /**
     * This handle's own flag, set once. After it is set, get returns null.
     */
    public boolean closed;

    public static class Shared<T> {
        public T value;
        public final ResourceReleaser<T> releaser;
        /**
         * Starts at 1 for the handle made by of.
         */
        public int count = 1;

        public Shared(T value, ResourceReleaser<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Closeable> CloseableReference<T> of(T value) {
        // A null value gives null rather than a handle. The double cast lets the one CLOSER serve
        // any Closeable type.
        return value == null ? null : of(value, (ResourceReleaser<T>) (ResourceReleaser<?>) CLOSER);
    }

    public static <T> CloseableReference<T> of(T value, ResourceReleaser<T> releaser) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value, releaser));
    }

    public synchronized T get() {
        // A closed handle returns null even while other clones still hold the value.
        return closed ? null : shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        // Cloning a closed handle fails in checkArgument, because its share of the count has
        // already been given up.
        Preconditions.checkArgument(isValid());
        synchronized (shared) {
            shared.count++;
        }
        return new CloseableReference<>(shared);
    }

    @Override
    public void close() {
        synchronized (this) {
            // Returning here keeps a second close of the same handle from decrementing the shared
            // count again.
            if (closed) {
                return;
            }
            closed = true;
        }
        T value;
        synchronized (shared) {
            // Example: of followed by one clone gives a count of 2. The first close drops it to 1
            // and returns; the second drops it to 0 and releases.
            if (--shared.count > 0) {
                return;
            }
            value = shared.value;
            shared.value = null;
        }
        // The releaser runs outside both locks.
        shared.releaser.release(value);
    }

    public static boolean isValid(CloseableReference<?> ref) {
        return ref != null && ref.isValid();
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return isValid(ref) ? ref.clone() : null;
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
