package unnamed;

/**
 * How an image is turned when it is encoded again: by its EXIF rotation, or by a fixed angle.
 */
public class EncodeOptions {

    public static final int USE_EXIF = -1;

    public final int rotation;

    public EncodeOptions(int rotation) {
        this.rotation = rotation;
    }

    public static EncodeOptions getDefaults() {
        return new EncodeOptions(USE_EXIF);
    }

    public int getRotationAngle(EncodedImage image) {
        return rotation == USE_EXIF ? Math.max(0, image.getRotationAngle()) : rotation;
    }
}
