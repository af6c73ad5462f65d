package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.ContentApi;
import server.StandInServer;
import unnamed.EventRecorder;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private EventRecorder events;
    private LoginActivity activity;

    @Before
    public void open() {
        server = StandInServer.start(app);
        // A fresh recorder per test, stopped in close so its events stay with this test.
        events = new EventRecorder();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void close() {
        events.stop();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as the toast or the request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastAfter(View button, String phone, String code) {
        activity.etPhone.setText(phone);
        activity.etCode.setText(code);
        click(button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsCodeThenLogsInWithItSavingTheUserAndEntitlements() throws Exception {
        String phone = "13700000003";
        // Get-code stays off until the phone has 11 digits; the 10-digit number leaves it off.
        assertFalse(activity.tvGetCode.isClickable());
        activity.etPhone.setText("1370000000");
        assertFalse(activity.tvGetCode.isClickable());
        activity.etPhone.setText(phone);
        assertTrue(activity.tvGetCode.isClickable());

        click(activity.tvGetCode);
        StandInServer.await(() -> ContentApi.codes.containsKey(phone));
        // The button becomes a countdown and stays unclickable while it runs.
        assertTrue(activity.tvGetCode.getText().toString().endsWith(" 秒后可重新发送"));
        assertFalse(activity.tvGetCode.isClickable());

        // Setting map_pay on the server's user is what makes the login store map as true.
        ContentApi.user(phone).addProperty("map_pay", true);
        activity.checkbox.setChecked(true);
        activity.etCode.setText(ContentApi.codes.get(phone));
        click(activity.btLogin);
        StandInServer.await(activity::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, PrefsHelper.getString("phone", app));
        assertEquals("玩家0003", PrefsHelper.getString("userName", app));
        assertEquals(server.baseUrl + "images/head.png", PrefsHelper.getString("headImage", app));
        // Both lookups default to the opposite of the expected value, so the login must have
        // written each one.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("map", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ad", true));
        // Exactly two events were recorded, of types 3 then 1.
        assertEquals(Arrays.asList(3, 1), events.types);
    }

    @Test
    public void eachCheckShowsItsMessageAndARefusedCodeSavesNothing() throws Exception {
        // Requests so far; none of the rejected inputs below may reach the server.
        int sent = server.requests.size();
        // With the privacy box unchecked, login is refused even with valid fields.
        assertEquals("请先勾选隐私协议", toastAfter(activity.btLogin, "13900000002", "123456"));
        activity.checkbox.setChecked(true);
        assertEquals("手机号不能为空", toastAfter(activity.btLogin, "", "123456"));
        assertEquals("验证码不能为空", toastAfter(activity.btLogin, "13900000002", ""));
        assertEquals("请输入正确的手机号", toastAfter(activity.btLogin, "1390000000", "123456"));
        assertEquals("手机号不能为空", toastAfter(activity.tvGetCode, "", ""));
        assertEquals("请输入正确的手机号", toastAfter(activity.tvGetCode, "1390000000", ""));
        // Eleven digits alone are not enough to pass the number check.
        assertEquals("请输入正确的手机号", toastAfter(activity.tvGetCode, "12345678901", ""));
        assertEquals(sent, server.requests.size());

        // A code the server refuses shows its message, saves no phone, keeps the screen open and
        // records no event.
        toastAfter(activity.btLogin, "13900000002", "000000");
        StandInServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefsHelper.getString("phone", app));
        assertFalse(activity.isFinishing());
        assertEquals(0, events.types.size());
    }
}
