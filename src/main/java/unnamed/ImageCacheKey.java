package unnamed;

/**
 * The key of an image in a cache.
 */
public interface ImageCacheKey {
}
