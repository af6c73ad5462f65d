/*
 * Tests MyFragment hosted in a plain FragmentActivity. It covers the logged-out and logged-in
 * header driven by prefs and EventBus events 1, 2 and 4, the rows that open other screens, and the
 * share sheet's four platforms. Platform.shares and MobclickAgent.events are emptied before each
 * test, so their indexes line up with that test's clicks. close unregisters the fragment after
 * each test, so a fragment from an earlier test stops receiving events. Each test calls open
 * before reading fragment.
 */
package com.game.strategy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.game.strategy.R;
import com.game.strategy.ui.activity.AboutActivity;
import com.game.strategy.ui.activity.LoginActivity;
import com.game.strategy.ui.activity.SettingActivity;
import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UserAgreementActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.Event;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run for each test instance, so the server is started per test. Its
     * baseUrl forms the head image addresses.
     */
    private final String server = StandInServer.start(app).baseUrl;
    private FragmentActivity host;
    private MyFragment fragment;

    /** The My tab as the main screen hosts it: a plain activity adding the fragment. */
    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Before
    public void clear() {
        Platform.shares.clear();
        MobclickAgent.events.clear();
    }

    @After
    public void close() {
        // This is also called mid-test before reopening, so each opened fragment is unregistered
        // before the next one subscribes.
        EventBus.getDefault().unregister(fragment);
    }

    /**
     * Idling after the post lets subscribers that run on the main looper finish before the caller
     * asserts.
     */
    private void post(int type) {
        EventBus.getDefault().post(new Event(type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the intent the click started and consumes it, or null if nothing was started.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsLoginAndLoginEventShowsTheUser() {
        open();
        assertEquals(View.VISIBLE, fragment.tvLogin.getVisibility());
        assertEquals(View.GONE, fragment.tvUsername.getVisibility());
        assertEquals(View.GONE, fragment.rlSetting.getVisibility());
        // Logged out, headImage is empty rather than null.
        assertEquals("", fragment.headImage);

        // The login prefs are written first, and Event 1 then makes the fragment read name and
        // image from them.
        PrefsHelper.putString(app, "phone", "13800000001");
        PrefsHelper.putString(app, "userName", "旅人");
        PrefsHelper.putString(app, "headImage", server + "files/head/1");
        post(1);
        assertEquals(View.GONE, fragment.tvLogin.getVisibility());
        assertEquals(View.VISIBLE, fragment.rlSetting.getVisibility());
        assertEquals("旅人", fragment.tvUsername.getText().toString());
        assertEquals(server + "files/head/1", fragment.headImage);

        // Event 2 reloads the head image from prefs.
        PrefsHelper.putString(app, "headImage", server + "files/head/2");
        post(2);
        assertEquals(server + "files/head/2", fragment.headImage);
    }

    @Test
    public void paidAdsHideTheRemoveAdsRow() {
        open();
        assertEquals(View.VISIBLE, fragment.rlUnlock.getVisibility());
        // Event 4 with the "ad" pref set hides the remove-ads row and sets count to -99999.
        PrefsHelper.putBoolean(app, "ad", true);
        post(4);
        assertEquals(View.GONE, fragment.rlUnlock.getVisibility());
        assertEquals(-99999, PrefsHelper.getInt("count", app));

        // Reopening with count reset to 0 shows that the "ad" pref alone hides the row when the
        // view is created, and it sets count to -99999 again.
        close();
        PrefsHelper.putInt(app, "count", 0);
        open();
        assertEquals(View.GONE, fragment.rlUnlock.getVisibility());
        assertEquals(-99999, PrefsHelper.getInt("count", app));
    }

    @Test
    public void eachRowOpensItsScreen() {
        open();
        assertEquals(LoginActivity.class.getName(), click(fragment.tvLogin).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(fragment.rlSetting).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(host.findViewById(R.id.rl_about)).getComponent().getClassName());

        Intent unlock = click(fragment.rlUnlock);
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("ad", unlock.getStringExtra("type"));
        // The unlock row logs advertisement_remove as the first analytics event of the test.
        assertEquals("advertisement_remove", MobclickAgent.events.get(0)[0]);

        Intent user = click(host.findViewById(R.id.rl_user));
        assertEquals(UserAgreementActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("title"));
        // Both agreement rows pass their string resource as the "text" extra, along with their own
        // title.
        assertEquals(app.getString(R.string.user), user.getStringExtra("text"));
        Intent yinsi = click(host.findViewById(R.id.rl_yinsi));
        assertEquals("隐私协议", yinsi.getStringExtra("title"));
        assertEquals(app.getString(R.string.yinsi), yinsi.getStringExtra("text"));
    }

    @Test
    public void eachShareOpensItsPlatformAndFailsWithoutItsAppThenCancelCloses() {
        open();
        click(host.findViewById(R.id.rl_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        int[] buttons = {R.id.tv_wx, R.id.tv_pyq, R.id.tv_qq, R.id.tv_qqkj};
        String[] platforms = {"Wechat", "WechatMoments", "QQ", "QZone"};
        for (int i = 0; i < buttons.length; i++) {
            // The toast record is reset so that each button's failure toast is checked fresh, not
            // one left from the previous button.
            ShadowToast.reset();
            click(sheet.findViewById(buttons[i]));
            // Shares are recorded in click order, so the i-th share belongs to the i-th button.
            Platform.ShareParams shared = Platform.shares.get(i);
            assertEquals(platforms[i], shared.platform);
            assertEquals("游戏攻略", shared.title);
            assertEquals("游戏攻略邀请大家一起来玩转塞尔达", shared.text);
            assertEquals("http://share.example/share_icon.jpg", shared.imageUrl);
            assertEquals("http://share.example/download/app.apk", shared.url);
            // Each platform's share is built with the same title, text, image and link, and with
            // no platform app present it ends in the failure toast.
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        }
        // The fourth recorded analytics event is the QZone share's.
        assertEquals("share_qzone", MobclickAgent.events.get(3)[0]);

        // Cancel dismisses the sheet.
        click(sheet.findViewById(R.id.tv_cancel));
        assertFalse(sheet.isShowing());
    }
}
