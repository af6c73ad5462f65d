package unnamed;

/**
 * An encoded image format, known by its name.
 */
public class ImageFormat {

    public static final ImageFormat UNKNOWN = new ImageFormat("UNKNOWN");

    public ImageFormat(String name) {
    }
}
