package unnamed;

/**
 * The clockwise rotation that an EXIF orientation asks for.
 */
public class DefaultExifOrientationHelper {

    public static int get(int exifOrientation) {
        return JpegOrientationUtil.getRotationAngle(exifOrientation);
    }
}
