package unnamed;

/**
 * The key of an entry in a disk cache.
 */
public interface CacheKey {
}
