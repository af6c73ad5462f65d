/*
 * Drives the feed ad in the strategy list. Each loaded ad view is rendered, and a view that
 * renders is inserted into the activity. A view that fails to render makes the activity show its
 * web content instead. When no ad arrives, the activity's manager is asked to send the local IP,
 * starting at position 0, to the activity's handler.
 */
package unnamed;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通信息流广告：渲染好的广告插入攻略列表；没有广告时改用应用自己的广告接口
 */
public class GdtAdListener implements NativeExpressAD.NativeExpressADListener {
    public final StrategyListActivity activity;

    public GdtAdListener(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAD(AdError adError) {
        activity.manager.sendLocalIp(0, activity.mHandler);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        for (NativeExpressADView view : list) {
            // The result of each render comes back through onRenderSuccess or onRenderFail below,
            // so nothing is inserted here.
            view.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        activity.showWebContent();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        activity.insertAdView(view);
    }

    /**
     * The exposure, click, close, leave-app and overlay events need no action.
     */
    @Override
    public void onADExposure(NativeExpressADView view) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {
    }
}
