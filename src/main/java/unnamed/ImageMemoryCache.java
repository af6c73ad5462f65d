package unnamed;

/**
 * A memory cache of decoded images.
 */
public interface ImageMemoryCache<K, V> {
}
