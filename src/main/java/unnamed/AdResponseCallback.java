package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.StrategyListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 交互类型 4 的点击地址应答：点击 id（cacheKey，也存入偏好 clickId 供安装上报）与真实链接（tag）
 */
public class AdResponseCallback implements Callback {
    public final StrategyListActivity activity;

    public AdResponseCallback(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("lzm", "onFailure: ");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            activity.cacheKey = data.optString("clickid");
            activity.tag = data.optString("dstlink");
            PrefsHelper.putString(activity, "clickId", activity.cacheKey);
        } catch (JSONException e) {
            Log.e("lzm", "click reply: " + e.getMessage());
        }
    }
}
