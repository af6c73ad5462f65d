package unnamed;

/**
 * Takes back a value that its holder no longer needs.
 */
public interface ObjectPool<T> {

    void release(T item);
}
