/*
 * Reacts to ad events for the strategy fragment. When the ad is ready, the fragment's loader is
 * told to show it. When the ad closes, fails or is skipped, the loading dialog is dismissed and
 * the strategy at the fragment's current index is loaded.
 */
package unnamed;

import com.game.strategy.ui.bean.NewStrategyBean;
import com.game.strategy.ui.fragment.StrategyFragment;

public class StrategyAdListener implements AdEventListener {

    public final StrategyFragment fragment;

    public StrategyAdListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdReady() {
        fragment.loader.show();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClose() {
        // Resets the stored "count" preference to 0 before loading the selected entry; onError
        // does the same.
        PrefsHelper.putInt(fragment.context, "count", 0);
        NewStrategyBean.DataBean bean = fragment.strategy2Adapter.getData().get(fragment.index);
        LoadingDialog.dismiss();
        fragment.presenter.loadStrategy(bean.getId());
    }

    @Override
    public void onError(String message) {
        PrefsHelper.putInt(fragment.context, "count", 0);
        NewStrategyBean.DataBean bean = fragment.strategy2Adapter.getData().get(fragment.index);
        LoadingDialog.dismiss();
        fragment.presenter.loadStrategy(bean.getId());
    }

    @Override
    public void onSkippedVideo() {
        // Unlike close and error, skipping leaves the "count" preference unchanged.
        NewStrategyBean.DataBean bean = fragment.strategy2Adapter.getData().get(fragment.index);
        LoadingDialog.dismiss();
        fragment.presenter.loadStrategy(bean.getId());
    }

    @Override
    public void onVideoComplete() {
        PrefsHelper.putInt(fragment.context, "count", 0);
    }
}
