/*
 * Binds one item's position and ad data when created. The adapter's listener is read only at tap
 * time, so one set later still applies, and a null listener makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import com.game.strategy.ui.adapter.WebViewAdAdapter;
import com.game.strategy.ui.bean.ad.AdSlotBean;

/**
 * 广告条目的点击交给适配器的广告点击监听
 */
public class AdClickHandler implements View.OnClickListener {
    public final WebViewAdAdapter adapter;
    public final int position;
    public final AdSlotBean.DataBean.AdsBean data;

    public AdClickHandler(WebViewAdAdapter adapter, int position, AdSlotBean.DataBean.AdsBean data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onAdItemClick(position, v, data);
        }
    }
}
