package unnamed;

import android.app.Activity;

/**
 * A channel's reward video in the NxAdSDK: load() asks the channel for a video and tells loadCallback how it went;
 * show() plays it, its events going to the placement.
 */
public abstract class BaseRewardAd {
    public final AdPlacement adListener;
    public final AdLoadListener loadCallback;

    public BaseRewardAd(Activity activity, String adId, int channel, boolean videoSoundEnable, AdPlacement placement,
                        AdLoadListener loadListener) {
        adListener = placement;
        loadCallback = loadListener;
    }

    public abstract void load();

    public abstract void show();
}
