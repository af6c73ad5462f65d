package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for WeChat OpenSDK's API object (IWXAPI): there is no WeChat here. A pay request comes back to the
 * app's wxapi.WXPayEntryActivity as WeChat sends it, answering {@link #payAnswer}: -2 (cancelled by the user)
 * unless a test sets 0 (paid) or -1 (error).
 */
public class WxApi implements WxApiClient {
    public static int payAnswer = -2;

    public final Context context;

    public WxApi(Context context) {
        this.context = context;
    }

    public boolean sendPayRequest(WxPayRequest request) {
        context.startActivity(new Intent()
                .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", payAnswer));
        return true;
    }

    /** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
    public boolean handleIntent(Intent intent, WxApiEventHandler handler) {
        if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.type = intent.getIntExtra("_wxapi_command_type", 0);
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
        handler.onResp(resp);
        return true;
    }
}
