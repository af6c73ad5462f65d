package unnamed;

import android.media.ExifInterface;

import com.facebook.imageutils.JfifUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * EXIF orientation of an image stream, and the clockwise rotation that it asks for.
 */
public class JpegOrientationUtil {

    /**
     * The EXIF orientation tag of a JPEG stream, or 0 when it has none; the stream is closed.
     */
    public static int getOrientation(InputStream is) {
        try {
            return JfifUtil.getOrientation(is);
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
