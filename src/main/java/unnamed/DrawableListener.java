package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Applies its settings to a drawable.
 */
public interface DrawableListener {

    void attachTo(Drawable drawable);
}
