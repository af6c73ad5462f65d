package unnamed;

import android.content.Context;

/**
 * dp 转像素
 */
public final class DensityUtil2 {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
