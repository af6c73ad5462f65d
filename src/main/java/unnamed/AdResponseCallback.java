/*
 * Parses the click-address reply of an OkHttp call and stores its click id and real link on
 * whichever screen made the request. It then saves the click id to preferences under "clickId".
 * Each constructor sets exactly one of the two screen fields and leaves the other null, and
 * onResponse branches on that.
 */
package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.SplashActivity;
import com.game.strategy.ui.activity.StrategyListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 交互类型 4 的点击地址应答：点击 id（两页都存入 clickId，也存入偏好 clickId 供安装上报）与真实链接
 * （列表页 dstLink、开屏页 apkUrl）
 */
public class AdResponseCallback implements Callback {
    public final StrategyListActivity activity;
    public final SplashActivity splash;

    public AdResponseCallback(StrategyListActivity activity) {
        this.activity = activity;
        this.splash = null;
    }

    public AdResponseCallback(SplashActivity splash) {
        this.activity = null;
        this.splash = splash;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is only logged, so neither screen gets a click id or link.
        Log.d("lzm", "onFailure: ");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // getJSONObject throws JSONException when "data" is missing, so a reply without it
            // changes neither screen. optString gives an empty string for a missing key.
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            String clickId = data.optString("clickid");
            if (activity != null) {
                activity.clickId = clickId;
                activity.dstLink = data.optString("dstlink");
            } else {
                splash.clickId = clickId;
                splash.apkUrl = data.optString("dstlink");
            }
            // The context is whichever screen is non-null, so the preference is written for both
            // kinds of screen.
            PrefsHelper.putString(activity != null ? activity : splash, "clickId", clickId);
        } catch (JSONException e) {
            Log.e("lzm", "click reply: " + e.getMessage());
        }
    }
}
