package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * EXIF orientation of an image stream, and the clockwise rotation that it asks for.
 */
public class JpegOrientationUtil {

    /**
     * The EXIF orientation tag, or ORIENTATION_UNDEFINED (0) when the stream has none.
     */
    public static int getOrientation(InputStream is) {
        try {
            return new ExifInterface(is).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static int getRotationAngle(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
