package unnamed;

import android.graphics.Matrix;

/**
 * The matrix that turns an image as its encode options ask; null when it stays as it is.
 */
public class ExifUtils {

    public static Matrix getRotationMatrix(EncodedImage image, EncodeOptions encodeOptions) {
        int angle = encodeOptions.getRotationAngle(image);
        if (angle % 360 == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return matrix;
    }
}
