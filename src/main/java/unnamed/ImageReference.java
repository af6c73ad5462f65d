package unnamed;

/**
 * What a controller's image is held by.
 */
public interface ImageReference {
}
