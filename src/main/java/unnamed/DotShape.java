/*
 * Draws a circle centred in drawBounds with a radius of half the shorter side, so 40x20 bounds
 * give a dot of radius 10.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A round dot filling its draw bounds.
 */
public abstract class DotShape extends AnimatedShape {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawCircle(drawBounds.exactCenterX(), drawBounds.exactCenterY(),
                Math.min(drawBounds.width(), drawBounds.height()) / 2f, paint);
    }
}
