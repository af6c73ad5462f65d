package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The nav bar's measures from the system's dimensions, and whether it stands at the bottom (in portrait and on
 * tablets) rather than at the right.
 */
public class NavBarConfig {
    public final boolean atBottom;
    public final int height;
    public final int width;

    public NavBarConfig(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        atBottom = config.orientation == Configuration.ORIENTATION_PORTRAIT || config.smallestScreenWidthDp >= 600;
        height = dimension(res, "navigation_bar_height");
        width = dimension(res, "navigation_bar_width");
    }

    public static int dimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public boolean hasNavBar() {
        return atBottom;
    }

    public int getNavBarHeight() {
        return height;
    }

    public int getNavBarWidth() {
        return width;
    }
}
