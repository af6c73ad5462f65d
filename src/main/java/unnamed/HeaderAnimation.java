/*
 * Animation that, on every frame, passes the header and the interpolated time to PhoenixHeader.a,
 * then invalidates the header so the view is redrawn.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.scwang.smartrefresh.header.PhoenixHeader;

public class HeaderAnimation extends Animation {
    public final PhoenixHeader header;

    public HeaderAnimation(PhoenixHeader phoenixHeader) {
        header = phoenixHeader;
    }

    @Override
    public void applyTransformation(float interpolatedTime,Transformation t) {
        PhoenixHeader.a(header,interpolatedTime);
        header.invalidate();
    }
}
