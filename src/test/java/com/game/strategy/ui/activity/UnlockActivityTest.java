/*
 * Drives UnlockActivity under Robolectric against StandInServer. The tests check which pages it
 * offers for the "ad" and "map" purchases, the order each pay button sends, and what each payment
 * answer leaves behind. A test opens the activity by type, taps a pay method, presses pay and
 * waits until PayApi holds one order. Alipay answers come from PayTask.resultStatus and WeChat
 * answers from WxApi.payAnswer, and the teardown resets both to cancelling values. The "ad" and
 * "map" prefs, the "count" int and the event types in EventRecorder are the state the tests check.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.game.strategy.R;
import com.game.strategy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.PayApi;
import server.StandInServer;
import unnamed.EventRecorder;
import unnamed.PrefsHelper;
import unnamed.WxApi;

@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EventRecorder events;

    @Before
    public void start() {
        // Clearing the orders lets pay() wait for a size of exactly one, so a leftover order from
        // an earlier test cannot stand in for this one.
        StandInServer.start(app);
        PayApi.orders.clear();
        events = new EventRecorder();
    }

    @After
    public void stop() {
        // Recording stops first, then both pay answers go back to cancelling, so a test that set a
        // success answer cannot unlock anything in the next test.
        events.stop();
        PayTask.resultStatus = "6001";
        WxApi.payAnswer = -2;
    }

    /**
     * The "type" extra picks the purchase. setup() runs the activity through create, start and
     * resume before it is returned.
     */
    private UnlockActivity open(String type) {
        return Robolectric.buildActivity(UnlockActivity.class, new Intent(app, UnlockActivity.class)
                .putExtra("type", type)).setup().get();
    }

    private void click(View view) {
        // Idling the main looper runs the work the click posted before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The method view must be tapped before the pay button. The wait is on the server side because
     * the order arrives off the main thread. Callers clear PayApi.orders before a second pay,
     * because once a second order lands the size == 1 condition no longer holds.
     */
    private JsonObject pay(UnlockActivity activity, View method) throws Exception {
        click(method);
        click(activity.findViewById(R.id.bt_pay));
        StandInServer.await(() -> PayApi.orders.size() == 1);
        return PayApi.orders.get(0);
    }

    /** WeChat's answer reaches its entry activity with the intent the pay request started. */
    private WXPayEntryActivity answer(UnlockActivity activity) throws Exception {
        // The test waits for the pay request's started intent, checks that it targets
        // WXPayEntryActivity, and builds the entry from that same intent. An entry that finishes
        // at once has taken the answer.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        return entry;
    }

    private boolean pref(String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    @Test
    public void pagesFollowWhatIsBought() throws Exception {
        UnlockActivity activity = open("map");
        // With nothing bought, "map" opens on the second of two pages, priced 3. Moving to page 0
        // prices it 1 and stores "ad" as unlockType.
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(3, activity.payMoney);
        activity.mViewPager.setCurrentItem(0);
        assertEquals(1, activity.payMoney);
        assertEquals("ad", PrefsHelper.getString("unlockType", app));

        // With ads bought, only one page remains and it is priced 3 under the generic title.
        PrefsHelper.putBoolean(app, "ad", true);
        activity = open("ad");
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals(3, activity.payMoney);
        assertEquals("解锁", activity.tvTitle.getText().toString());
        // the map, now the only page, is ordered as the map
        activity = open("map");
        // busiType 1 marks a map order. The ad order below carries 0.
        assertEquals(1, pay(activity, activity.llZfb).get("busiType").getAsInt());
    }

    @Test
    public void alipayCancelledUnlocksNothingThenPaidRemovesAds() throws Exception {
        UnlockActivity activity = open("ad");
        // With the cancelling Alipay status the order still reaches the server and the failure
        // toast shows. The Alipay order string carries total_amount=1.00 for a price of 1. Nothing
        // is unlocked, and the screen stays open.
        JsonObject order = pay(activity, activity.llZfb);
        assertEquals("alipay", order.get("method").getAsString());
        assertEquals(0, order.get("busiType").getAsInt());
        assertEquals(1, order.get("payMoney").getAsInt());
        StandInServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains("total_amount=1.00"));
        assertFalse(pref("ad"));
        assertFalse(activity.isFinishing());

        // With status 9000 the same activity pays again and finishes.
        PayTask.resultStatus = "9000";
        PayApi.orders.clear();
        pay(activity, activity.llZfb);
        StandInServer.await(activity::isFinishing);
        assertTrue(pref("ad"));
        assertFalse(pref("map"));
        // Buying ads sets count to -99999 and posts event 4 and then event 5. The map pref stays
        // false.
        assertEquals(-99999, PrefsHelper.getInt("count", app));
        assertEquals(Arrays.asList(4, 5), events.types);
    }

    @Test
    public void wechatCancelledThenErrorThenPaidUnlocksTheMapAndNothingElseAnswers() throws Exception {
        UnlockActivity activity = open("map");
        JsonObject order = pay(activity, activity.llWx);
        assertEquals("wechat", order.get("method").getAsString());
        assertEquals(1, order.get("busiType").getAsInt());
        assertEquals(3, order.get("payMoney").getAsInt());
        // The toast appends WeChat's code to the message: -2 reads as a cancel and -1 as an error.
        answer(activity);
        assertEquals("用户取消-2", ShadowToast.getTextOfLatestToast());

        WxApi.payAnswer = -1;
        PayApi.orders.clear();
        pay(activity, activity.llWx);
        answer(activity);
        assertEquals("支付错误-1", ShadowToast.getTextOfLatestToast());
        // an intent that no pay request sent is no answer, whatever it carries
        assertFalse(Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0)).setup().get().isFinishing());
        // After the cancel, the error and the unrequested intent, the map is still locked and no
        // event has been posted.
        assertFalse(pref("map"));
        assertEquals(0, events.types.size());

        // Answer 0 unlocks only the map, posts events 3 and then 5, and closes the purchase
        // screen.
        WxApi.payAnswer = 0;
        PayApi.orders.clear();
        pay(activity, activity.llWx);
        answer(activity);
        assertTrue(pref("map"));
        assertFalse(pref("ad"));
        assertEquals(Arrays.asList(3, 5), events.types);
        assertTrue(activity.isFinishing());
    }
}
