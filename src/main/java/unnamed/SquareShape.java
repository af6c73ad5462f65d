package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A square filling its draw bounds.
 */
public abstract class SquareShape extends AnimatedShape {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(drawBounds, paint);
    }
}
