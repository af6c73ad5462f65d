package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for WeChat OpenSDK's API object (IWXAPI): there is no WeChat here. A pay request comes back to the
 * app's wxapi.WXPayEntryActivity as WeChat sends it, answering {@link #payAnswer}: -2 (cancelled by the user)
 * unless a test sets 0 (paid) or -1 (error). As WeChat's SDK takes only answers that WeChat sent, it hands on only
 * the answer of one of its own pay requests, once (a mark that the request puts in its intent); any other intent
 * is no answer.
 */
public class WxApi implements WxApiClient {
    public static int payAnswer = -2;
    /** The marks of the answers sent and not yet handed on. */
    static final Set<String> sent = Collections.synchronizedSet(new HashSet<String>());

    public final Context context;

    public WxApi(Context context) {
        this.context = context;
    }

    public boolean sendPayRequest(WxPayRequest request) {
        String mark = UUID.randomUUID().toString();
        sent.add(mark);
        context.startActivity(new Intent()
                .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", payAnswer)
                .putExtra("stand_in_mark", mark));
        return true;
    }

    /** Hands WeChat's answer in the intent to the handler; false when the intent holds none of this stand-in's. */
    public boolean handleIntent(Intent intent, WxApiEventHandler handler) {
        if (intent == null || !sent.remove(intent.getStringExtra("stand_in_mark"))) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.type = intent.getIntExtra("_wxapi_command_type", 0);
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
        handler.onResp(resp);
        return true;
    }
}
