package unnamed;

/**
 * Told how long an image took to load, in milliseconds.
 */
public interface LoadDurationCallback {

    void onLoadDuration(long duration);
}
