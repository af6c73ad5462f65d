package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

/**
 * Watches a system setting and shows or hides the nav bar view, updating the content padding to
 * match.
 */
public class NavBarObserver extends ContentObserver {
    public final AdSdkManager host;

    public NavBarObserver(AdSdkManager adSdkManager, Handler handler) {
        super(handler);
        host = adSdkManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A missing setting reads as 0 and counts as a visible bar.
        int value = Settings.System.getInt(AdSdkManager.getContext(host).getContentResolver(),"navigationbar_is_min", 0);
        if (value == 1) {
            //导航栏被隐藏
            AdSdkManager.getBinding(host).navigationBarView.setVisibility(View.GONE);
            // Top padding is always kept, and only the other sides change.
            AdSdkManager.getContentView(host).setPadding(0, AdSdkManager.getContentView(host).getPaddingTop(), 0, 0);
        } else {
            //导航栏恢复
            AdSdkManager.getBinding(host).navigationBarView.setVisibility(View.VISIBLE);
            if (!AdSdkManager.getBinding(host).fullScreen) {
                // With hasNavBar true, the bottom is padded by the bar height. Otherwise, the
                // right side is padded by the bar width.
                if (AdSdkManager.getNavBar(host).hasNavBar()) {
                    AdSdkManager.getContentView(host).setPadding(0, AdSdkManager.getContentView(host).getPaddingTop(), 0, AdSdkManager.getNavBar(host).getNavBarHeight());
                } else {
                    AdSdkManager.getContentView(host).setPadding(0, AdSdkManager.getContentView(host).getPaddingTop(), AdSdkManager.getNavBar(host).getNavBarWidth(), 0);
                }
            } else {
                // In full screen, no space is reserved for the bar even while it is shown.
                AdSdkManager.getContentView(host).setPadding(0, AdSdkManager.getContentView(host).getPaddingTop(), 0, 0);
            }
        }
    }
}
