package unnamed;

/**
 * Tells the NxAdSDK whether a channel's ad has loaded or failed to.
 */
public interface AdLoadListener {
    void onLoaded();

    void onLoadFailed(AdErrorCode code);
}
