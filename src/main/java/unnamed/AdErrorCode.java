package unnamed;

/**
 * Why a NxAdSDK ad failed.
 */
public enum AdErrorCode {
    ERROR_INIT_ERR, ERROR_LOAD_ERR, ERROR_VIDEO_ERR, ERROR_AD_EXPIRED
}
