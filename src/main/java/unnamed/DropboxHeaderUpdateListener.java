/*
 * Per-frame listener for a DropboxHeader animation. It passes the animator's value to b, raised by
 * 0, 1 or 2 according to the header's current c value, and then redraws the header.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.DropboxHeader;

public class DropboxHeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DropboxHeader header;

    public DropboxHeaderUpdateListener(DropboxHeader dropboxHeader) {
        this.header = dropboxHeader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // For c below 1 or at least 3, the raw value is used; for example, c = 1.4 with an
        // animated value of 0.3 gives b(header, 1.3).
        if (!(DropboxHeader.c(this.header) < 1.0f) && !(DropboxHeader.c(this.header) >= 3.0f)) {
            if (DropboxHeader.c(this.header) < 2.0f) {
                DropboxHeader.b(this.header, 1.0f + ((Float) valueAnimator.getAnimatedValue()).floatValue());
            } else if (DropboxHeader.c(this.header) < 3.0f) {
                DropboxHeader.b(this.header, 2.0f + ((Float) valueAnimator.getAnimatedValue()).floatValue());
                if (DropboxHeader.c(this.header) == 3.0f) {
                    DropboxHeader.a(this.header, true);
                }
            }
        } else {
            DropboxHeader.b(this.header, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
        this.header.invalidate();
    }
}
