/*
 * Runs on the main looper. A message with what 17 carries a string in obj, which goes with the
 * activity's helper to the manager's banner ad request.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.strategy.ui.activity.StrategyListActivity;

/**
 * 取到本机 IP（what = 17）后请求一条信息流广告
 */
public class HandlerCallback extends Handler {
    public final StrategyListActivity activity;

    public HandlerCallback(StrategyListActivity activity) {
        // Because the handler uses the main looper, the ad request starts on the UI thread
        // whatever thread posted the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 17) {
            activity.manager.requestBannerAd((String) msg.obj, activity.helper);
        }
    }
}
