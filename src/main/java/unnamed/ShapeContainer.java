/*
 * Drawable made of child shapes that the subclass supplies from createAnimators during
 * construction. The container registers itself as each child's callback so that a child's
 * invalidation redraws the whole container. It starts and stops every child together and reports
 * running while any child runs. On a bounds change it places the children evenly around a circle
 * inside the largest centred square.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A loading animation made of shapes: by default they stand on a ring inside its bounds, each animated by its own
 * animator.
 */
public abstract class ShapeContainer extends AnimatedShape implements Drawable.Callback {
    public final AnimatedShape[] children;

    public ShapeContainer() {
        // Called from the constructor, so subclass field initializers have not yet run when
        // createAnimators executes.
        children = createAnimators();
        for (AnimatedShape child : children) {
            child.setCallback(this);
        }
    }

    public abstract AnimatedShape[] createAnimators();

    public int getChildCount() {
        return children.length;
    }

    public AnimatedShape getChildAt(int index) {
        return children[index];
    }

    public void startAnimations(AnimatedShape... animators) {
        for (AnimatedShape animator : animators) {
            animator.start();
        }
    }

    /**
     * The children animate, not the container.
     */
    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void start() {
        startAnimations(children);
    }

    @Override
    public void stop() {
        for (AnimatedShape child : children) {
            child.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (AnimatedShape child : children) {
            if (child.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public Rect clipSquare(Rect rect) {
        // Example: bounds (0,0,300,200) give half 100 and the square (50,0,250,200).
        int half = Math.min(rect.width(), rect.height()) / 2;
        return new Rect(rect.centerX() - half, rect.centerY() - half, rect.centerX() + half, rect.centerY() + half);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Rect square = clipSquare(bounds);
        // Each dot is a sixth of the square, and the radius keeps dots inside it. With a 200
        // square, dot is 33 and radius 83.5; child 0 sits at the top and the rest follow
        // clockwise.
        int dot = square.width() / 6;
        double radius = (square.width() - dot) / 2.0;
        for (int i = 0; i < children.length; i++) {
            double angle = 2 * Math.PI * i / children.length;
            int x = (int) (square.centerX() + radius * Math.sin(angle)), y = (int) (square.centerY() - radius * Math.cos(angle));
            // Each child gets the full bounds, while only its draw bounds mark the dot.
            children[i].setBounds(bounds);
            children[i].setDrawBounds(x - dot / 2, y - dot / 2, x + dot / 2, y + dot / 2);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (AnimatedShape child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
