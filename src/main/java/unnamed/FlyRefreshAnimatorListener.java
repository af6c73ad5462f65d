/*
 * Animator listener for a FlyRefreshHeader: on start it resets the Y rotation of
 * FlyRefreshHeader.a(header) to 0; on end it calls c(true) on FlyRefreshHeader.b(header), then
 * forwards the end to an optional delegate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.header.FlyRefreshHeader;

public class FlyRefreshAnimatorListener extends AnimatorListenerAdapter {
    public final FlyRefreshHeader header;
    public final AnimatorListenerAdapter delegate;

    public FlyRefreshAnimatorListener(FlyRefreshHeader header, AnimatorListenerAdapter listener) {
        this.header = header;
        this.delegate = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (FlyRefreshHeader.a(header) != null) {
            FlyRefreshHeader.a(header).setRotationY(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (FlyRefreshHeader.b(header) != null) {
            FlyRefreshHeader.b(header).c(true);
        }

        // The delegate may be null; when present it is told of the end only after the header's own
        // end handling.
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
