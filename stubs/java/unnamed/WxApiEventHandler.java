package unnamed;

/**
 * Stand-in for WeChat OpenSDK's IWXAPIEventHandler: WeChat's requests and answers to the app.
 */
public interface WxApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
