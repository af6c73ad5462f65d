/*
 * Loading indicator with two square shapes, each running an 1800 ms keyframe cycle of rotation,
 * percentage translation and scale, with the second shape offset in time from the first. Both
 * shapes are drawn in a quarter-size square at the top-left corner of the square-clipped bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public class RotatingDropIndicator extends ShapeContainer {

    @Override
    public void startAnimations(AnimatedShape... animators) {
        super.startAnimations(animators);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Before API N, the second shape gets a negative delay of 900 ms, half the 1800 ms
            // duration; from N on, startFrame in createAnimator offsets it instead.
            animators[1].setAnimationDelay(-900);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Rect newBounds = clipSquare(bounds);
        super.onBoundsChange(newBounds);
        // For a clipped square at 0,0 with side 200, each child gets the bounds 0, 0, 50, 50.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setDrawBounds(
                    newBounds.left,
                    newBounds.top,
                    newBounds.left + newBounds.width() / 4,
                    newBounds.top + newBounds.height() / 4
            );
        }
    }

    @Override
    public AnimatedShape[] createAnimators() {
        // Each argument is the frame index passed to startFrame on API N and later.
        return new AnimatedShape[]{
                new DropAnimator(0),
                new DropAnimator(3)
        };
    }

    private class DropAnimator extends SquareShape {

        public int rotationIndex;


        public DropAnimator(int rotation) {
            rotationIndex = rotation;
        }

        @Override
        public ValueAnimator createAnimator() {
            // There is one value per fraction in each list below; between 0.5 and 0.51, rotation
            // only moves from -179 to -180 while translation and scale hold steady.
            float[] fractions = new float[]{0f, .25f, .5f, .51f, .75f, 1f};
            ShapeAnimatorBuilder animationBuilder =
                    new ShapeAnimatorBuilder(this);
            animationBuilder
                    .rotate(
                            fractions,
                            0,
                            -90,
                            -179,
                            -180,
                            -270,
                            -360
                    );
            animationBuilder
                    .translateXPercentage(
                            fractions,
                            0f, .75f,
                            .75f, .75f,
                            0f, 0f
                    );
            animationBuilder
                    .translateYPercentage(
                            fractions,
                            0f, 0f,
                            .75f, .75f,
                            .75f, 0f
                    );
            animationBuilder
                    .scale(
                            fractions,
                            1f, .5f,
                            1f, 1f,
                            .5f, 1f
                    );
            animationBuilder
                    .duration(1800L);
            animationBuilder
                    .easeInOut(
                            fractions
                    );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                animationBuilder.startFrame(rotationIndex);
            }

            return animationBuilder.build();
        }

    }
}
