package unnamed;

/**
 * The WeChat SDK's API client.
 */
public interface WxApiClient {
}
