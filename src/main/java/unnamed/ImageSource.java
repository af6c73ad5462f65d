package unnamed;

/**
 * Where a controller's image comes from.
 */
public interface ImageSource {
}
