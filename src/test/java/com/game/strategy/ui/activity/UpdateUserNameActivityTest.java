/*
 * Tests UpdateUserNameActivity against StandInServer: the title and stored name appear on open, a
 * blank name is refused without a request, and a new name is saved both on the server's user
 * record and in prefs. The blank attempt must come first, so that the request count taken just
 * before it can show nothing was sent.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.ContentApi;
import server.StandInServer;
import unnamed.EventRecorder;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserNameActivityTest {
    @Test
    public void savesNewNameOnServerAndInPrefsButSendsNoEmptyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app);
        // The phone pref names the user whose server record is read back at the end.
        PrefsHelper.putString(app, "phone", "13800000001");
        PrefsHelper.putString(app, "userName", "旅人");
        EventRecorder events = new EventRecorder();
        UpdateUserNameActivity activity = Robolectric.buildActivity(UpdateUserNameActivity.class).setup().get();
        assertEquals("修改用户名", activity.tvTitle.getText().toString());
        assertEquals("旅人", activity.etUsername.getText().toString());

        // A single space is refused like an empty name, and the request count stays where it was.
        int sent = server.requests.size();
        activity.etUsername.setText(" ");
        activity.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
        assertFalse(activity.isFinishing());

        activity.etUsername.setText("行者");
        activity.tvRight.performClick();
        // The save goes over the network, so the test waits for the activity to finish instead of
        // just idling.
        StandInServer.await(activity::isFinishing);
        events.stop();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("行者", PrefsHelper.getString("userName", app));
        assertEquals("行者", ContentApi.user("13800000001").get("username").getAsString());
        // Exactly one event, of type 1, is posted when the save succeeds.
        assertEquals(Collections.singletonList(1), events.types);
    }
}
