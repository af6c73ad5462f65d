package unnamed;

/**
 * The place in the app that asked the NxAdSDK for a reward video: hands the channel's events on to the app's
 * listener. A close before the video's end is a skip.
 */
public class AdPlacement {
    public final AdEventListener listener;
    public boolean completed;

    public AdPlacement(AdEventListener listener) {
        this.listener = listener;
    }

    public void onAdShow() {
        listener.onAdShow();
    }

    public void onAdClicked() {
        listener.onAdClicked();
    }

    public void onVideoComplete() {
        completed = true;
        listener.onVideoComplete();
    }

    public void onAdClose() {
        if (completed) {
            listener.onAdClose();
        } else {
            listener.onSkippedVideo();
        }
    }

    public void onAdError(AdErrorCode code) {
        listener.onError(code.name());
    }
}
