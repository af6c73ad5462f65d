package unnamed;

import com.game.strategy.ui.activity.AlbumActivity;

/**
 * Reward-video events for AlbumActivity. Close, error and skip open the album at the stored position; close,
 * error and completion reset the stored count.
 */
public class AlbumAdListener implements AdEventListener {
    public final AlbumActivity activity;

    public AlbumAdListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
        activity.loader.show();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClose() {
        PrefsHelper.putInt(activity.context, "count", 0);
        activity.requestDetail(activity.position);
    }

    @Override
    public void onError(String message) {
        PrefsHelper.putInt(activity.context, "count", 0);
        activity.requestDetail(activity.position);
    }

    @Override
    public void onVideoComplete() {
        PrefsHelper.putInt(activity.context, "count", 0);
    }

    @Override
    public void onSkippedVideo() {
        activity.requestDetail(activity.position);
    }
}
