/*
 * Two-method callback: accept receives a Bitmap, and isReady reports a boolean readiness state.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void accept(Bitmap bitmap);

    boolean isReady();
}
