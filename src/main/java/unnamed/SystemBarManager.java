/*
 * Holds an activity together with the pieces that system-bar handling needs, all fetched once at
 * construction. It exposes them through static accessors that take the manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Keeps an activity's system bars: their params, the content view padded around them and the nav bar's measures.
 */
public class SystemBarManager {
    public final Activity activity;
    /**
     * A new BarParams per manager, shared with every caller of getBinding.
     */
    public final BarParams barParams = new BarParams();
    public final View contentView;
    public final NavBarConfig navBarConfig;

    public SystemBarManager(Activity activity) {
        this.activity = activity;
        // The content frame is looked up once here and never refreshed.
        contentView = activity.findViewById(android.R.id.content);
        navBarConfig = new NavBarConfig(activity);
    }

    public static Context getContext(SystemBarManager manager) {
        return manager.activity;
    }

    public static BarParams getBinding(SystemBarManager manager) {
        return manager.barParams;
    }

    public static View getContentView(SystemBarManager manager) {
        return manager.contentView;
    }

    public static NavBarConfig getNavBar(SystemBarManager manager) {
        return manager.navBarConfig;
    }
}
