/*
 * Gets the width, height and colour space by letting BitmapFactory parse only the header. Colour
 * space is read only on Android O and later. The first method takes the same path and keeps just
 * the dimensions.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Pair;

import java.io.InputStream;

/**
 * Reads an image's dimensions from its header without decoding its pixels.
 */
public class ImageDimensionDecoder {

    public static Pair<Integer, Integer> decodeDimensions(InputStream is) {
        return decodeDimensionsAndColorSpace(is).getDimensions();
    }

    public static ImageDimensions decodeDimensionsAndColorSpace(InputStream is) {
        Preconditions.checkNotNull(is);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding allocates no bitmap and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // If the header can't be read, -1 stays in a field. Either side at -1 gives null
        // dimensions, not a pair.
        Pair<Integer, Integer> dimensions = options.outWidth == -1 || options.outHeight == -1
                ? null : Pair.create(options.outWidth, options.outHeight);
        return new ImageDimensions(dimensions, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? options.outColorSpace : null);
    }
}
