/*
 * Base of a loading-animation shape drawn as a Drawable. A subclass supplies the animator and the
 * drawing. This class keeps five transform values, applies them at each draw, and redraws on every
 * change or animator update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A shape of a loading animation: drawn in its draw bounds, moved by its animator's alpha (0 to 1), scale,
 * rotation (degrees) and translation (a fraction of its bounds), after its animation delay.
 */
public abstract class AnimatedShape extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {
    /**
     * Indexes into values; setValue takes one of these.
     */
    public static final int ALPHA = 0, SCALE = 1, ROTATE = 2, TRANSLATE_X = 3, TRANSLATE_Y = 4;

    /**
     * The defaults are full alpha, unit scale, no rotation and no translation, so an unchanged
     * shape draws as it is.
     */
    public final float[] values = {1f, 1f, 0f, 0f, 0f};
    public final Rect drawBounds = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int animationDelay;
    public ValueAnimator animator;

    public AnimatedShape() {
        paint.setColor(Color.GRAY);
    }

    public abstract ValueAnimator createAnimator();

    /**
     * Draws nothing by default. Subclasses draw inside drawBounds with the paint, after the
     * transforms are applied.
     */
    public void drawShape(Canvas canvas, Paint paint) {
    }

    /**
     * Each change redraws the drawable, which is how new values become visible.
     */
    public void setValue(int index, float value) {
        values[index] = value;
        invalidateSelf();
    }

    public void setAlpha(float alpha) {
        setValue(ALPHA, alpha);
    }

    public void setAnimationDelay(int delay) {
        animationDelay = delay;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    @Override
    public void start() {
        // The animator is made on the first start and reused after that. If a subclass returns
        // null, start does nothing.
        if (animator == null) {
            animator = createAnimator();
        }
        // Returning for a started animator also keeps the update listener from being added twice.
        if (animator == null || animator.isStarted()) {
            return;
        }
        animator.addUpdateListener(this);
        // A negative delay starts the animation as far into its cycle
        if (animationDelay >= 0) {
            animator.setStartDelay(animationDelay);
        } else {
            // For example, a delay of -300 starts the animation at play time 300 ms, with no wait.
            animator.setCurrentPlayTime(-animationDelay);
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // end jumps the animator to its final values rather than leaving it partway through a
            // cycle.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Translation is a fraction of getBounds(), not drawBounds. A TRANSLATE_X of 0.5 on bounds
        // 200 pixels wide shifts the shape by 100 pixels.
        canvas.translate(values[TRANSLATE_X] * getBounds().width(), values[TRANSLATE_Y] * getBounds().height());
        // Rotation and scale both pivot on the center of drawBounds, so the shape turns and grows
        // in place.
        canvas.rotate(values[ROTATE], drawBounds.exactCenterX(), drawBounds.exactCenterY());
        canvas.scale(values[SCALE], values[SCALE], drawBounds.exactCenterX(), drawBounds.exactCenterY());
        // Truncation turns alpha 0.5 into paint alpha 127 (0.5 × 255 = 127.5).
        paint.setAlpha((int) (values[ALPHA] * 255));
        drawShape(canvas, paint);
        // Restoring to the saved count undoes all three transforms before anything else is drawn
        // on the canvas.
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps the Drawable's 0–255 alpha onto the 0–1 value: 255 gives 1.0 and 51 gives 0.2.
        setAlpha(alpha / 255f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
