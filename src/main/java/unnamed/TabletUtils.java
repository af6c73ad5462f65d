/*
 * Treats a device as a tablet when its display width in density-independent pixels is at least
 * 600; e.g. 1200 px at density 2.0 gives exactly 600.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class TabletUtils {
    /**
     * @Description 判断是否是大屏幕设备
     */
    public static boolean isTablet(Context context) {
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        return dm.widthPixels/dm.density>=600;
    }
}
