package unnamed;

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
        return JfifUtil.getAutoRotateAngleFromOrientation(orientation);
    }
}
