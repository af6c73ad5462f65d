/*
 * Checks three launcher-screen paths under Robolectric: a splash ad that counts down to the main
 * screen, going straight to the main screen when the ad switch is off or no ad is served, and a
 * download ad that asks before it downloads. setUp starts the StandInServer, marks the device
 * online on wifi, and clears AdApi's recorded requests and hits, which the tests later read to see
 * what the app sent and reported. launch builds the activity from the package's launch intent.
 * opensMain checks that the splash finished and that the next component started is MainActivity.
 * Background work is awaited with StandInServer.await, and time is moved on through the main
 * looper.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.strategy.MainActivity;
import com.game.strategy.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import server.AdApi;
import server.StandInServer;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app;
    StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
        // on wifi, where the app asks the public-IP echo for its address before the ad request
        SdkHost.online(app, true);
        AdApi.requests.clear();
        AdApi.hits.clear();
        // the app's start points the public-IP echo at the server itself
        Constants.requestIps = new String[0];
    }

    /** Starts the launcher activity as Android does, from the package's launch intent. */
    SplashActivity launch() {
        // Uses the same intent Android would use at launch, so the activity sees that intent's
        // action and categories.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static Intent opensMain(SplashActivity splash) {
        // Holds only once the splash has called finish. The main intent is returned so a caller
        // can build MainActivity from it.
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        // past the installer, which a finished download opens
        while (started.getComponent() == null) {
            // Each call takes the next queued intent, so intents with no component, such as the
            // installer's, are passed over one by one.
            started = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    static void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event at (x, y) with zero down and event times. It is dispatched
        // rather than clicked, so the view's touch handling sees the coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void savesTheAdSwitchShowsTheSplashAdAndOpensMainAfterItsCountdown() throws Exception {
        SplashActivity splash = launch();
        // The ad request runs in the background, and splash.ad is set once it is answered.
        StandInServer.await(() -> splash.ad != null);
        assertTrue(PrefsHelper.getBoolean("adSdk", app));
        // The first request carries the splash app id and the address the IP lookup yielded here.
        assertEquals("YOUR_SPLASH_APP_ID", AdApi.requests.get(0).getAsJsonObject("appInfoParam").get("appId").getAsString());
        assertEquals("127.0.0.1", AdApi.requests.get(0).get("ip").getAsString());
        assertEquals(1, splash.flContainer.getChildCount());
        // The skip label starts at 5. After 4.5 seconds it reads 1 and the splash is still open;
        // one further second finishes it.
        assertEquals("跳过 5", splash.tvSkip.getText().toString());
        // Type 1 is the report sent for ad k1 once it shows.
        StandInServer.await(() -> !AdApi.tracks("k1", 1).isEmpty());

        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals("跳过 1", splash.tvSkip.getText().toString());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opensMain(splash)).setup().get();
        // The home fragment loads its city list from the server. Six entries are expected, the
        // first named as asserted.
        StandInServer.await(() -> main.homeFragment.cities.size() == 6);
        assertTrue(main.homeFragment.isVisible());
        assertEquals("白石村", main.homeFragment.cities.get(0).getCity());
    }

    @Test
    public void withAdsPaidAwayOrNoAdOpensMainAtOnce() throws Exception {
        JsonObject control = server.data.getAsJsonObject("adControl");
        // With adSdk false in the server's ad control and ad true locally, the splash saves adSdk
        // as false, sends no ad request and opens main.
        control.addProperty("adSdk", false);
        PrefsHelper.putBoolean(app, "adSdk", true);
        PrefsHelper.putBoolean(app, "ad", true);
        try {
            SplashActivity paid = launch();
            StandInServer.await(paid::isFinishing);
            assertFalse(PrefsHelper.getBoolean("adSdk", app));
            assertTrue(AdApi.requests.isEmpty());
            opensMain(paid);
        } finally {
            // Restored so that the second half of this test, which needs the server's switch on,
            // sees it as before.
            control.addProperty("adSdk", true);
        }

        // the ad server has nothing for a slot it knows
        PrefsHelper.putBoolean(app, "ad", false);
        JsonObject ad = null;
        // Scans the whole list for k1. The last match wins, and ad stays null if none matches.
        for (JsonElement element : server.data.getAsJsonObject("ads").getAsJsonArray("list")) {
            ad = element.getAsJsonObject().get("adId").getAsString().equals("k1") ? element.getAsJsonObject() : ad;
        }
        // Moving k1 to position 9 leaves the slot the app asks for with no ad. As a result one
        // request is made, ad stays null and main opens; the finally block puts position 5 back.
        ad.addProperty("position", "9");
        try {
            SplashActivity none = launch();
            StandInServer.await(none::isFinishing);
            assertEquals(1, AdApi.requests.size());
            assertNull(none.ad);
            opensMain(none);
        } finally {
            ad.addProperty("position", "5");
        }
    }

    @Test
    public void downloadAdAsksFirstCancelGoesOnConfirmDownloadsWithTheTouchInTheReports() throws Exception {
        // Mounted external storage gives the download somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity splash = launch();
        // clickId is set once the ad loads, and the download report has to carry it.
        StandInServer.await(() -> splash.clickId != null);
        // Down at (30, 40) and up at (32, 44) are the points later expected in the down and up
        // parameters of the download report.
        touch(splash.flContainer, MotionEvent.ACTION_DOWN, 30, 40);
        touch(splash.flContainer, MotionEvent.ACTION_UP, 32, 44);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否前往下载？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Ten seconds pass with the dialog open and the splash has still not finished, though
        // without the dialog it finishes after about five.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // After cancel, the splash's isPaused flag is false.
        assertFalse(splash.isPaused);

        // A plain click on the container asks again, with a new dialog.
        splash.flContainer.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // on a device below Android 8, which has no notification channels
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed only around the confirm click and is restored in finally, since this
        // static field is read everywhere else too.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            dialog.findViewById(R.id.tv_confirm).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertFalse(dialog.isShowing());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notification id 1 is the download progress, titled as asserted, with a maximum of 100.
        Notification progress = shadowOf(notifications).getNotification(1);
        assertEquals("开心牧场", shadowOf(progress).getContentTitle().toString());
        // quiet: no default sound, vibration or lights
        assertEquals(0, progress.defaults);
        assertEquals(100, shadowOf(progress).getMax());
        // Type 4 is awaited first; once it is in, the type 3 report with the touch points is read
        // as already present.
        StandInServer.await(() -> !AdApi.tracks("k1", 4).isEmpty());
        AdApi.Hit download = AdApi.tracks("k1", 3).get(0);
        assertEquals("30,40", download.param("down"));
        assertEquals("32,44", download.param("up"));
        assertEquals(splash.clickId, download.param("click"));
        // The type 2 report carries the same down point as the download report.
        assertEquals("30,40", AdApi.tracks("k1", 2).get(0).param("down"));
        // The progress notification's text changes to the asserted completion text when the file
        // is fully downloaded.
        StandInServer.await(() -> "已经下载完成".equals(shadowOf(shadowOf(notifications).getNotification(1)).getContentText()));
        // Five more seconds let the splash finish. The installer intent from the finished download
        // is queued ahead of MainActivity, and opensMain skips past it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        opensMain(splash);
    }
}
