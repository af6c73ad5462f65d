package unnamed;

import android.graphics.drawable.Animatable;

/**
 * Told when a controller submits its request and when its final image is set.
 */
public class ImageControllerListener {

    public void onLoadSubmitted(String id, Object callerContext) {
    }

    public void onLoadFinished(String id, Object imageInfo, Animatable animatable) {
    }
}
