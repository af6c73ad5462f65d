/*
 * Handles a payment result on the main looper. It reads resultStatus from the message's map. On
 * failure it toasts and stops; on success it records the unlock in preferences, logs an analytics
 * event and posts events.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.game.strategy.ui.activity.UnlockActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝的支付结果：9000 成功，与微信支付成功一样解锁
 */
public class UnlockHandler extends Handler {
    public final UnlockActivity activity;

    public UnlockHandler(UnlockActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Map of string fields or the cast throws.
        Map<String, String> result = (Map<String, String>) msg.obj;
        if (!"9000".equals(result.get("resultStatus"))) {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        // The stored unlockType picks the unlock. Exactly "map" unlocks the map and posts event 3.
        // Any other value, even a missing one, grants ad removal, sets count to -99999 and posts
        // event 4.
        if ("map".equals(PrefsHelper.getString("unlockType", activity))) {
            PrefsHelper.putBoolean(activity, "map", true);
            MobclickAgent.onEvent(activity, "map_pay", "成功支付解锁地图");
            EventBus.getDefault().post(new Event(3));
        } else {
            PrefsHelper.putBoolean(activity, "ad", true);
            MobclickAgent.onEvent(activity, "advertisement_pay", "成功支付免广告");
            PrefsHelper.putInt(activity, "count", -99999);
            EventBus.getDefault().post(new Event(4));
        }
        // Event 5 goes out after either unlock.
        EventBus.getDefault().post(new Event(5));
    }
}
