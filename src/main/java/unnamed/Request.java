package unnamed;

/**
 * An image load that can be begun, paused, cleared and recycled, and asked for its state.
 */
public interface Request {
    void begin();

    void clear();

    void pause();

    void recycle();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();

    boolean hasFailed();

    boolean isResourceSet();

    boolean isEquivalentTo(Request other);
}
