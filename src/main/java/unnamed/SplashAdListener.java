/*
 * Receiver of SplashAdHelper's two outcomes. The error message is ignored, and both paths make the
 * same call on the search activity.
 */
package unnamed;

import com.game.strategy.ui.activity.SearchActivity;

/**
 * 搜索页的开屏广告：没有广告或广告关闭后改放横幅广告
 */
public class SplashAdListener {
    public final SearchActivity activity;

    public SplashAdListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onError(String message) {
        activity.startBannerAd();
    }

    public void onAdClose() {
        activity.startBannerAd();
    }
}
