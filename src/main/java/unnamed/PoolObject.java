package unnamed;

/**
 * An object that a pool hands out and takes back.
 */
public class PoolObject<T> {
}
