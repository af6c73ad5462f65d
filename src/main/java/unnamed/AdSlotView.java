/*
 * Implemented by a screen; AdSlotObserver calls onAdLoaded with each reply.
 */
package unnamed;

import com.game.strategy.ui.bean.ad.AdSlotBean;

/**
 * 接口广告的应答交给页面
 */
public interface AdSlotView extends BaseView {
    void onAdLoaded(AdSlotBean bean);
}
