package unnamed;

/**
 * Whether a thumbnail's size covers the size asked for.
 */
public class ThumbnailSizeChecker {

    public static boolean isImageBigEnough(int width, int height, ResizeOptions resizeOptions) {
        return resizeOptions != null && width >= resizeOptions.width && height >= resizeOptions.height;
    }
}
