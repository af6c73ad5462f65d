package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口：with(context).load(...).into(imageView)
 */
public final class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
