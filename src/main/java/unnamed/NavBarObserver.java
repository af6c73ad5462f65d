/*
 * Watches the navigationbar_is_min system setting and adjusts the layout whenever it changes. On
 * each change it reads the value through SystemBarManager's accessors, hides or shows the bar
 * view, and resets the content view's padding, keeping its top padding in every case.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

public class NavBarObserver extends ContentObserver {
    public final SystemBarManager host;

    public NavBarObserver(SystemBarManager manager, Handler handler) {
        super(handler);
        host = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        int value = Settings.System.getInt(SystemBarManager.getContext(host).getContentResolver(),"navigationbar_is_min", 0);
        // A value of 1 hides the bar and drops side and bottom padding; any other value, including
        // the default 0 when the setting is absent, shows it again.
        if (value == 1) {
            //导航栏被隐藏
            SystemBarManager.getBinding(host).navigationBarView.setVisibility(View.GONE);
            SystemBarManager.getContentView(host).setPadding(0, SystemBarManager.getContentView(host).getPaddingTop(), 0, 0);
        } else {
            //导航栏恢复
            SystemBarManager.getBinding(host).navigationBarView.setVisibility(View.VISIBLE);
            if (!SystemBarManager.getBinding(host).fullScreen) {
                // Outside full screen, a true hasNavBar() pads the bottom by the bar height;
                // otherwise the right side is padded by the bar width.
                if (SystemBarManager.getNavBar(host).hasNavBar()) {
                    SystemBarManager.getContentView(host).setPadding(0, SystemBarManager.getContentView(host).getPaddingTop(), 0, SystemBarManager.getNavBar(host).getNavBarHeight());
                } else {
                    SystemBarManager.getContentView(host).setPadding(0, SystemBarManager.getContentView(host).getPaddingTop(), SystemBarManager.getNavBar(host).getNavBarWidth(), 0);
                }
            } else {
                SystemBarManager.getContentView(host).setPadding(0, SystemBarManager.getContentView(host).getPaddingTop(), 0, 0);
            }
        }
    }
}
