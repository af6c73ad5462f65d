/*
 * Checks that RippleView turns its XML attributes into a paint style and a pixel spacing, then
 * draws frames into a bitmap and inspects both the ripple list the view keeps and the pixels it
 * paints.
 */
package com.game.strategy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.game.strategy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas calls write real pixels into the Bitmap, which the getPixel
 * checks need; xhdpi means a density of 2, so each dp is two pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class RippleViewTest {
    @Test
    public void drawsRipplesFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rippleColor, "#FF00FF00")
                .addAttribute(R.attr.rippleDistance, "5")
                .addAttribute(R.attr.rippleFade, "true")
                .addAttribute(R.attr.rippleFill, "true")
                .addAttribute(R.attr.rippleSpeed, "4")
                .build();
        RippleView view = new RippleView(RuntimeEnvironment.getApplication(), attrs);
        // Measured exactly 100 by 100 to match the bitmap the frames are drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(Paint.Style.FILL, view.paint.getStyle());
        assertEquals(10, view.spacing); // 5 dp at xhdpi

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int frame = 0; frame < 3; frame++) {
            view.draw(canvas);
        }
        // Each frame widens a ripple by the speed; past the spacing (10 px) a new one starts.
        assertEquals(2, view.ripples.size());
        // At speed 4 the first ripple goes 4, 8, 12 over three frames; 12 is the first radius past
        // the 10 px spacing, so the second ripple has only just started at 0.
        assertEquals(12, view.ripples.get(0).radius);
        assertEquals(0, view.ripples.get(1).radius);
        // ORing in a full alpha byte compares only the colour channels, since fading can leave the
        // pixel partly transparent.
        assertEquals(Color.GREEN, bitmap.getPixel(50, 50) | 0xFF000000);
        assertTrue(Color.alpha(bitmap.getPixel(50, 50)) > 0);

        // Faded out towards the edge and dropped once past it.
        for (int frame = 0; frame < 10; frame++) {
            view.draw(canvas);
        }
        assertTrue(view.ripples.get(0).alpha < 255);
        // 50 is half the 100 px width, plus one step of 4 because a ripple can pass the edge in
        // the frame before it is dropped.
        assertTrue(view.ripples.get(0).radius <= 50 + 4);
    }
}
