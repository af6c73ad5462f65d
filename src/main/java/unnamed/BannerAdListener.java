package unnamed;

import android.view.View;

import com.game.strategy.ui.activity.SearchActivity;
import com.renvetia.sdk.listener.BannerListener;

/**
 * 搜索页的横幅广告放进页面顶部的广告位
 */
public class BannerAdListener implements BannerListener {
    public final SearchActivity activity;

    public BannerAdListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoad(View view) {
        activity.container.addView(view);
    }

    @Override
    public void onBannerError(String msg) {
        AdLog.error("renvetia", "banner error " + msg);
    }
}
