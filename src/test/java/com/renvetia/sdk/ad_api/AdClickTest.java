/*
 * Drives banner API ads from load to click against the local ad server, whose AdApi records hold
 * the requests, click ids and track reports by ad id and track type. The banner helper sets the
 * static slot id, clears the listener's view, starts the ad and waits for a new view before
 * attaching it, so each call replaces the view that later taps reach. A click ends in a browser
 * intent, the SDK's web page, a download confirmed through a dialog and followed by install
 * reports, or the launch of an app already installed, started from whichever screen showed the ad.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AdApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    /**
     * The slot goes into a static field, so it stays set for every later ad in the same test until
     * changed.
     */
    static BannerApiAd banner(SdkHost host, String slot) {
        AdManager.apiBannerId = slot;
        // Cleared first so the await waits for this ad's view and not one left by an earlier call.
        host.listener.view = null;
        BannerApiAd ad = new BannerApiAd(host.activity, host.listener);
        ad.start();
        await(() -> host.listener.view != null);
        host.container.addView(host.listener.view);
        return ad;
    }

    /**
     * The touch events carry x and y to the view and performClick then fires the click, so the
     * track body can hold the same point for down and up, as in 12.0,7.0 below.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.performClick();
    }

    @Test
    public void interactionType1OpensTheBrowserAnd2TheSdksWebPage() {
        SdkHost host = new SdkHost();
        banner(host, "banner");
        tap(host.listener.view, 12, 7);
        // The slot "banner" yields a plain VIEW intent on the ad's page URL.
        Intent browser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(host.server.baseUrl + "ads/page/b1", browser.getDataString());
        // The report is sent off the main thread, hence the await; it is a POST whose JSON body
        // starts with the tapped point.
        SdkHost.awaitTrack("b1", 2);
        assertEquals("POST", AdApi.tracks("b1", 2).get(0).method);
        assertTrue(AdApi.tracks("b1", 2).get(0).body, AdApi.tracks("b1", 2).get(0).body.startsWith("{\"down\":\"12.0,7.0\",\"up\":\"12.0,7.0\""));

        banner(host, "banner-web");
        // performClick alone is enough here, as only the started intent is checked and not the
        // coordinates.
        host.listener.view.performClick();
        Intent page = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(host.server.baseUrl + "ads/page/b2", page.getStringExtra("url"));
    }

    @Test
    public void aDownloadAdResolvesItsClickDownloadsInstallsAndReportsTheInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdkHost host = new SdkHost();
        BannerApiAd ad = banner(host, "banner-app");
        // The download ad resolves its click before any tap, filling clickId and landingUrl; the
        // newest click id the server issued must match.
        await(() -> ad.landingUrl != null);
        String clickId = AdApi.clickIds.get(AdApi.clickIds.size() - 1);
        assertEquals(clickId, ad.clickId);
        assertEquals(host.server.baseUrl + "ads/file/sheep.apk", ad.landingUrl);

        tap(host.listener.view, 3, 4);
        // No activity starts on tap; a confirmation dialog appears instead, and its confirm button
        // starts the download that the toast announces.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否前往下载？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());

        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent: getNextStartedActivity removes
        // what it returns, so once one is found the left side stops further polls from discarding
        // it.
        await(() -> install[0] != null || (install[0] = shadowOf(host.activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is saved under external storage at sheep/down.apk and handed out through the
        // game package's FileProvider authority.
        assertEquals("content://com.game.strategy.fileprovider/download/sheep/down.apk", install[0].getDataString());
        File apk = new File(Environment.getExternalStorageDirectory(), "sheep/down.apk");
        assertTrue(apk.length() > 0);
        // the installer reads the APK through the manifest's provider for that authority
        assertArrayEquals(Files.readAllBytes(apk.toPath()),
                StandInServer.readAll(host.activity.getContentResolver().openInputStream(install[0].getData())));
        // Each type from 2 to 5 is awaited in turn until it has arrived.
        for (int type : new int[]{2, 3, 4, 5}) {
            SdkHost.awaitTrack("b4", type);
        }
        assertTrue(AdApi.tracks("b4", 2).get(0).body.contains("\"click\":\"" + clickId + "\""));
        assertEquals(clickId, AdApi.tracks("b4", 5).get(0).param("click"));
        // the notification is updated on the download thread after the install starts
        NotificationManager notifications = host.activity.getSystemService(NotificationManager.class);
        await(() -> "已经下载完成".equals(shadowOf(shadowOf(notifications).getNotification(2)).getContentText()));

        // Type 6 must still be absent here, so it is tied to the package install broadcast sent
        // next.
        assertTrue(AdApi.tracks("b4", 6).isEmpty());
        // The package name matches the app the ad names, the same one registered with a launcher
        // entry in the last test.
        host.activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sheepfarm")));
        SdkHost.awaitTrack("b4", 6);
        SdkHost.awaitTrack("b4", 7);
        assertEquals(clickId, AdApi.tracks("b4", 6).get(0).param("click"));
        assertEquals(clickId, AdApi.tracks("b4", 7).get(0).param("click"));
    }

    /** A screen that keeps the intents it starts. */
    public static class Screen extends Activity {
        /**
         * Recorded so the test can tell which screen started an intent, since the first screen is
         * finished before this one shows the ad.
         */
        final List<Intent> started = new ArrayList<>();

        @Override
        public void startActivity(Intent intent) {
            started.add(intent);
            super.startActivity(intent);
        }
    }

    @Test
    public void anInstalledAppsAdOnALaterScreenOpensTheAppFromThatScreen() throws Exception {
        SdkHost host = new SdkHost();
        banner(host, "banner");
        // Finishing the first screen means any launch seen on the later one came from the ad built
        // there.
        host.activity.finish();
        Screen later = Robolectric.buildActivity(Screen.class).setup().get();
        ComponentName app = new ComponentName("com.example.sheepfarm", "com.example.sheepfarm.Main");
        // Registering a launcher activity for the package lets it resolve as an installed app, so
        // the banner-app ad launches it instead of offering a download.
        shadowOf(later.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(later.getPackageManager()).addIntentFilterForActivity(app, launcher);
        AdManager.apiBannerId = "banner-app";
        host.listener.view = null;
        // The same listener serves this ad, so the await depends on the view having been cleared
        // above.
        new BannerApiAd(later, host.listener).start();
        await(() -> host.listener.view != null);

        host.listener.view.performClick();
        // Exactly one intent from the later screen, naming the registered launcher component.
        assertEquals(1, later.started.size());
        assertEquals(app, later.started.get(0).getComponent());
    }
}
