package unnamed;

import android.content.Intent;

import com.game.strategy.ui.activity.StrategyAdviceActivity;
import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.fragment.StrategyFragment;

/**
 * Reward-video events for a recommended strategy, tapped on the recommended list screen or in the Strategy tab's
 * grid. Close, error and skip open that strategy's list at the stored index; close, error and completion reset
 * the stored count.
 */
public class AdviceAdListener implements AdEventListener {
    public final StrategyAdviceActivity activity;
    public final StrategyFragment fragment;

    public AdviceAdListener(StrategyAdviceActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public AdviceAdListener(StrategyFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onAdReady() {
        (activity != null ? activity.loader : fragment.loader).show();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClose() {
        onError(null);
    }

    @Override
    public void onError(String message) {
        onVideoComplete();
        onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        PrefsHelper.putInt(activity != null ? activity.context : fragment.context, "count", 0);
    }

    @Override
    public void onSkippedVideo() {
        if (activity != null) {
            activity.openStrategyList(activity.index);
        } else {
            fragment.startActivity(new Intent(fragment.context, StrategyListActivity.class)
                    .putExtra("title", fragment.strategy1Adapter.getData().get(fragment.index).getTitle()));
        }
    }
}
