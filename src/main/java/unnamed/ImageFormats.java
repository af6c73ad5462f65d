/*
 * Holds shared format instances that are compared by identity. isWebpFormat is true only for the
 * WEBP instance itself, not for another format built with the same name.
 */
package unnamed;

/**
 * The formats that the pipeline tells apart.
 */
public class ImageFormats {

    public static final ImageFormat JPEG = new ImageFormat("JPEG");
    public static final ImageFormat PNG = new ImageFormat("PNG");
    public static final ImageFormat WEBP = new ImageFormat("WEBP");
    public static final ImageFormat HEIF = new ImageFormat("HEIF");

    public static boolean isWebpFormat(ImageFormat format) {
        return format == WEBP;
    }
}
