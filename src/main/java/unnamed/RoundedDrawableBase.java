/*
 * Drawable wrapper that forwards drawing, bounds, alpha, color filter and opacity to the inner
 * drawable, and also keeps radii, a rect and a path for rounding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable within its bounds, with corners rounded by radii (x and y of each corner,
 * clockwise from top left).
 */
public abstract class RoundedDrawableBase extends Drawable {

    public final Drawable inner;
    /**
     * Holds eight values, an x and a y radius for each corner; all start at 0, so shouldRound
     * stays false until some radius is set above 0.
     */
    public final float[] radii = new float[8];
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public RoundedDrawableBase(Drawable inner) {
        this.inner = inner;
    }

    public boolean shouldRound() {
        for (float radius : radii) {
            if (radius > 0) {
                return true;
            }
        }
        return false;
    }

    public void updateTransform() {
        // Copies the current bounds into rect; call this before updatePath, which reads rect.
        rect.set(getBounds());
    }

    public void updatePath() {
        path.reset();
        // The path is rebuilt from scratch each time, so it always reflects the latest rect and
        // radii.
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        inner.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only the inner drawable receives the new bounds; rect keeps whatever updateTransform
        // last set.
        inner.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        inner.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        inner.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return inner.getOpacity();
    }
}
