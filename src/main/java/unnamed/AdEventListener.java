package unnamed;

/**
 * Events of the reward video that gates a list's items (see RewardVideoFactory).
 */
public interface AdEventListener {
    /** The video has loaded; the listener shows it. */
    void onAdReady();

    void onAdShow();

    void onAdClicked();

    /** Closed after the video played to its end. */
    void onAdClose();

    /** No video, or it could not be shown. */
    void onError(String message);

    void onVideoComplete();

    /** Closed before the video's end. */
    void onSkippedVideo();
}
