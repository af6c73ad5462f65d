package unnamed;

/**
 * Tells the NxAdSDK whether a channel's ad has loaded or failed to.
 */
public interface AdCallback2 {
    void onLoaded();

    void onLoadFailed(AdErrorCode code);
}
