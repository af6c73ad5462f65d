package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）："width" 或 "height"
 */
public class ScreenInfo {
    public final DisplayMetrics metrics;

    public ScreenInfo(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int get(String which) {
        return "width".equals(which) ? metrics.widthPixels : metrics.heightPixels;
    }
}
