package unnamed;

import android.content.Context;

/**
 * Stand-in for WeChat OpenSDK's WXAPIFactory: makes the stand-in {@link WxApi}.
 */
public final class WxApiFactory {
    public static WxApi createApi(Context context, String appId) {
        return new WxApi(context);
    }

    public static WxApi createWXAPI(Context context, String appId) {
        return createApi(context, appId);
    }
}
