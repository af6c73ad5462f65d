package unnamed;

import android.app.Activity;

/**
 * The reward video that gates a list's items, from GDT through the NxAdSDK: it starts loading when built, tells
 * the listener onAdReady once loaded (or onError), and show() plays it.
 */
public class RewardVideoLoader implements AdLoadListener {
    public final AdEventListener listener;
    public final BaseRewardAd ad;

    public RewardVideoLoader(Activity activity, AdEventListener listener) {
        this.listener = listener;
        ad = new GdtRewardVideoAd(activity, "YOUR_REWARD_VIDEO_POS_ID", 0, true, new AdPlacement(listener), this);
        ad.load();
    }

    public void show() {
        ad.show();
    }

    @Override
    public void onLoaded() {
        listener.onAdReady();
    }

    @Override
    public void onLoadFailed(AdErrorCode code) {
        listener.onError(code.name());
    }
}
