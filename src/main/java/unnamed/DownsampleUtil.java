package unnamed;

/**
 * The power-of-two sample size that keeps an image at least as big as asked for, once turned,
 * and no side above the largest bitmap allowed.
 */
public class DownsampleUtil {

    public static int computeSampleSize(EncodeOptions encodeOptions, ResizeOptions resizeOptions, EncodedImage image, int maxBitmapSize) {
        boolean swap = encodeOptions.getRotationAngle(image) % 180 != 0;
        int width = swap ? image.getHeight() : image.getWidth();
        int height = swap ? image.getWidth() : image.getHeight();
        int sampleSize = 1;
        if (resizeOptions != null) {
            while (width / (sampleSize * 2) >= resizeOptions.width && height / (sampleSize * 2) >= resizeOptions.height) {
                sampleSize *= 2;
            }
        }
        while (Math.max(width, height) / sampleSize > maxBitmapSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
