/*
 * Nine-patch drawable that, when rounding applies, refreshes its transform and rounded path and
 * clips the canvas to that path before drawing; otherwise it draws unchanged. A trace section is
 * opened and closed on both paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.NinePatchDrawable;

public class RoundedNinePatchDrawable extends RoundedDrawableBase
{
  public RoundedNinePatchDrawable(NinePatchDrawable inner)
  {
    super(inner);
  }

  @Override
  public void draw(Canvas canvas)
  {
    if (Tracer.isTracing()) {
      Tracer.beginSection("RoundedNinePatchDrawable#draw");
    }

    if (!shouldRound()) {
      super.draw(canvas);
      if (Tracer.isTracing()) {
        Tracer.endSection();
      }
      return;
    }

    updateTransform();
    updatePath();

    canvas.clipPath(this.path);
    super.draw(canvas);
    if (Tracer.isTracing())
      Tracer.endSection();
  }
}
