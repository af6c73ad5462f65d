package unnamed;

/**
 * What is known of an image once loaded.
 */
public interface LoadedImageInfo {
}
