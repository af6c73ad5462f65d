/*
 * Adds a loaded banner view to the search screen's container at full width and 90 dp high. A load
 * error is only logged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.game.strategy.ui.activity.SearchActivity;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.LogUtil;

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
        // SDK 的横幅布局无父布局填充，丢了根布局的 90dp 高，这里按 90dp 放入
        activity.container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 90));
    }

    @Override
    public void onBannerError(String msg) {
        // After a failure the container stays as it was; nothing retries or adds a placeholder.
        LogUtil.e("banner error " + msg);
    }
}
