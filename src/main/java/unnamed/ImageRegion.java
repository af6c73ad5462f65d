package unnamed;

/**
 * The part of an image to decode.
 */
public interface ImageRegion {
}
