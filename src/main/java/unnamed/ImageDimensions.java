package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

/**
 * Width and height read from an image header (null when unreadable) and its colour space.
 */
public class ImageDimensions {

    public final Pair<Integer, Integer> dimensions;
    public final ColorSpace colorSpace;

    public ImageDimensions(Pair<Integer, Integer> dimensions, ColorSpace colorSpace) {
        this.dimensions = dimensions;
        this.colorSpace = colorSpace;
    }

    public Pair<Integer, Integer> getDimensions() {
        return dimensions;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }
}
