package unnamed;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawableUtils {


    /**
     * Copies state between two distinct drawables; nulls or the same instance make it a no-op.
     */
    public static void copyProperties(Drawable to, Drawable from) {
        if (from != null && to != null && to != from) {
            to.setBounds(from.getBounds());
            to.setChangingConfigurations(from.getChangingConfigurations());
            to.setLevel(from.getLevel());
            // The second argument, false, keeps a visibility change from restarting the target's
            // animations.
            to.setVisible(from.isVisible(), false);
            to.setState(from.getState());
        }
    }


    /**
     * Attaches the listener to the Drawable. Method is no-op if
     * listener or Drawable are null.
     *
     * @param drawable to which the listener will be attached
     * @param listener that will be attached to the Drawable
     */
    public static void setDrawableListener(final Drawable drawable, final DrawableListener listener) {
        if (drawable != null && listener != null) {
            listener.attachTo(drawable);
        }

    }



    public static void setDrawableCallback(
            final Drawable drawable,
            final Drawable.Callback callback,
            final ScaleType scaleType) {
        if (drawable != null) {
            drawable.setCallback(callback);

            if (drawable instanceof ScaleTypeDrawable) {
                ScaleTypeDrawable scaleTypeDrawable = (ScaleTypeDrawable) drawable;
                scaleTypeDrawable.setScaleType(scaleType);
            }
        }
    }



    /**
     * Maps the alpha of a color to a PixelFormat opacity value.
     */
    public static int getOpacityFromColor(int color) {
        // The unsigned shift gives 0..255 even when the int is negative.
        int colorAlpha = color >>> 24;
        if (colorAlpha == 255) {
            return PixelFormat.OPAQUE;
        } else if (colorAlpha == 0) {
            return PixelFormat.TRANSPARENT;
        } else {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Multiplies color by alpha which is 0-255.
     *
     * @param alpha [0, 255]
     */
    public static int multiplyAlphaInColor(int color, int alpha) {
        if (alpha == 255) {
            return color;
        }

        if (alpha == 0) {
            return color & 0x00ffffff;
        }

        // Values 128..255 move up by one, so 255 maps to 256 and >> 8 divides by 256. Example:
        // alpha 128 becomes 129, and a color alpha of 200 gives (200*129)>>8 = 100.
        alpha = alpha + (alpha >> 7); // make it 0..256
        int colorAlpha = color >>> 24;
        colorAlpha = (colorAlpha * alpha) >> 8;
        return (color & 0x00ffffff) | (colorAlpha << 24);
    }
}
