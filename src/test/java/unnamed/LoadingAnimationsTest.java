/*
 * Checks the child shapes of two loading indicators and the float property wrappers used to
 * animate them, by reading the values array that each shape's animator writes into.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingAnimationsTest {

    @Test
    public void dotsStartHiddenAndFadeInOneAfterAnother() {
        LoadingDotsAnimation dots = new LoadingDotsAnimation();
        // All twelve dots begin fully transparent, and each delay is 100 more than the one before,
        // so the last dot's delay is 1100.
        assertEquals(12, dots.getChildCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(i * 100, dots.getChildAt(i).animationDelay);
            assertEquals(0f, dots.getChildAt(i).values[AnimatedShape.ALPHA], 0f);
        }
        ValueAnimator fade = dots.getChildAt(0).createAnimator();
        assertEquals(1200, fade.getDuration());
        // Half way through its 1200 duration, the first dot's alpha reaches its peak of 1.
        fade.setCurrentFraction(0.5f);
        assertEquals(1f, dots.getChildAt(0).values[AnimatedShape.ALPHA], 0.001f);
    }

    @Test
    public void rotatingSquaresTakeTheTopLeftQuarterOfASquareAndStartAtOppositeCorners() {
        RotatingDropIndicator indicator = new RotatingDropIndicator();
        // For 200 by 100 bounds, the square is 100 on a side and centred, starting at x 50; each
        // child is a quarter of that side, 25, at the square's top-left corner.
        indicator.setBounds(0, 0, 200, 100);
        for (int i = 0; i < 2; i++) {
            assertEquals(new Rect(50, 0, 75, 25), indicator.getChildAt(i).drawBounds);
        }
        assertEquals(1800, indicator.getChildAt(0).createAnimator().getDuration());
        AnimatedShape second = indicator.getChildAt(1);
        // Creating the animator sets the second square's start values: three quarters across and
        // down and rotated -180, the corner opposite the first.
        second.createAnimator();
        assertEquals(0.75f, second.values[AnimatedShape.TRANSLATE_X], 0.001f);
        assertEquals(0.75f, second.values[AnimatedShape.TRANSLATE_Y], 0.001f);
        assertEquals(-180f, second.values[AnimatedShape.ROTATE], 0.001f);
    }

    @Test
    public void floatPropertiesAnimateTheirTargetsValues() {
        Animatable2 target = new Animatable2();
        // Setting each animator to its end leaves the end values on the target: 0.25 through the
        // plain property and 1 through the animated one, which a new property with the same name
        // reads back.
        ObjectAnimator.ofFloat(target, new FloatPropertyAdapter("value"), 0f, 0.25f).setCurrentFraction(1f);
        ObjectAnimator.ofFloat(target, new AnimatedValueProperty("animated"), 0f, 1f).setCurrentFraction(1f);
        assertEquals(0.25f, target.getFloatValue(), 0.001f);
        assertEquals(1f, new AnimatedValueProperty("animated").get(target), 0.001f);
    }
}
