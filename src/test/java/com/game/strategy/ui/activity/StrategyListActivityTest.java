/*
 * Exercises the strategy page list under Robolectric. It loads a title's pages one by one from the
 * StandInServer, places an ad after each page, and reports ad impressions, clicks, downloads and
 * installs to AdApi. setUp starts the server, marks the device on wifi, points the public-IP echo
 * at the server's ip path, and clears AdApi's recorded requests, hits and click ids. tearDown puts
 * the app's own ad back to interactionType 4 with its click URL and no deeplink fields, undoing
 * what single tests change through appAd. The preference flags ad and adSdk, set before open, pick
 * whether ads appear and from which source.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.strategy.R;
import com.game.strategy.ui.bean.StrategyPageBean;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.game.strategy.ui.bean.ad.GdtAdBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import server.AdApi;
import server.StandInServer;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StrategyListActivityTest {
    Application app;
    StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
        // on wifi, where the app asks the public-IP echo for its address before an ad request
        SdkHost.online(app, true);
        Constants.requestIps = new String[]{server.baseUrl + "ip"};
        AdApi.requests.clear();
        AdApi.hits.clear();
        AdApi.clickIds.clear();
    }

    @After
    public void tearDown() {
        appAd().addProperty("interactionType", 4);
        appAd().addProperty("clickAdUrl", "{server}ads/click/a1");
        appAd().remove("deeplink");
        appAd().remove("deeplink_failed_urls");
    }

    /** Opens a strategy's pages and waits until the list shows. */
    StrategyListActivity open(String title) throws Exception {
        Intent intent = new Intent(app, StrategyListActivity.class).putExtra("title", title);
        StrategyListActivity activity = Robolectric.buildActivity(StrategyListActivity.class, intent).setup().get();
        // Pages arrive from background requests, so open polls and returns once the list is
        // visible.
        StandInServer.await(() -> activity.rvWebview.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The list's item types, as "information" / "ad" / "ads". */
    static String types(StrategyListActivity activity) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < activity.items.size(); i++) {
            // Types are joined by single spaces with none in front, giving for example
            // "information ad information ad".
            types.append(i == 0 ? "" : " ").append(activity.items.get(i).getInforType());
        }
        return types.toString();
    }

    @Test
    public void loadsEveryPageInTurnAndShowsThemWhenAdsAreOff() throws Exception {
        // Here ad and adSdk are both true and no ad is placed. count goes from 4 to 5 with this
        // one opening.
        PrefsHelper.putBoolean(app, "ad", true);
        PrefsHelper.putBoolean(app, "adSdk", true);
        PrefsHelper.putInt(app, "count", 4);
        StrategyListActivity activity = open("新手开荒指南");
        assertEquals("information information information", types(activity));
        // Items hold StrategyPageBean.DataBean objects, and the third page's HTML begins with its
        // chapter heading.
        assertTrue(((StrategyPageBean.DataBean) activity.items.get(2)).getSc().startsWith("<h1>第三章 滑翔伞</h1>"));
        assertEquals(3, activity.adapter.getItemCount());
        WebView first = activity.rvWebview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.web_view);
        // The page WebView is set never to load http resources inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, first.getSettings().getMixedContentMode());
        for (int page = 0; page < 3; page++) {
            // Pages 0, 1 and 2 are each requested, with the title percent-encoded in the query.
            assertTrue(server.requests.contains("GET /pages?title=%E6%96%B0%E6%89%8B%E5%BC%80%E8%8D%92%E6%8C%87%E5%8D%97&page=" + page));
        }
        assertEquals(5, PrefsHelper.getInt("count", app));
        assertNull(LoadingDialog.dialog);

        // pulled down at the top, the list loads again from the first page
        server.requests.clear();
        // A down at y 50, moves to 100 and 250 at x 100, then an up at 250: a 200-pixel pull from
        // the top that starts a reload.
        long now = SystemClock.uptimeMillis();
        for (float y : new float[]{50, 100, 250}) {
            activity.refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, y == 50 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        activity.refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 250, 0));
        assertTrue(activity.refresh.g());
        // After the reload the list again holds three items, and the server saw three new
        // requests, the first for page 0.
        StandInServer.await(() -> activity.items.size() == 3 && server.requests.size() == 3);
        assertFalse(activity.refresh.g());
        assertTrue(server.requests.get(0).endsWith("&page=0"));

        PrefsHelper.putBoolean(app, "ad", false);
        PrefsHelper.putBoolean(app, "adSdk", false);
        // With both flags false, the two-page title shows no ads and no ad request is made.
        assertEquals("information information", types(open("神庙速通路线")));
        assertTrue(AdApi.requests.isEmpty());

        // A title the server does not know gives an empty list, and the loading dialog is still
        // dismissed.
        StrategyListActivity none = open("无此攻略");
        assertTrue(none.items.isEmpty());
        assertNull(LoadingDialog.dialog);
    }

    @Test
    public void putsAnAdAfterEachPageFromGdtOrElseFromTheAppsAdApi() throws Exception {
        PrefsHelper.putBoolean(app, "adSdk", true);
        // With fill true, every page is followed by an "ads" item whose view is bound to the SDK's
        // ad, and the app's ad API is never asked.
        NativeExpressAD.fill = true;
        StrategyListActivity gdt = open("新手开荒指南");
        assertEquals("information ads information ads information ads", types(gdt));
        assertEquals("信息流广告 1", ((com.qq.e.ads.nativ.NativeExpressADView) ((GdtAdBean) gdt.items.get(1)).getView()).getBoundData().getTitle());
        assertTrue(AdApi.requests.isEmpty());

        // With fill false the list falls back to the app's ad API, making one request per page,
        // and each ad becomes an "ad" item.
        NativeExpressAD.fill = false;
        StrategyListActivity api = open("新手开荒指南");
        assertEquals("information ad information ad information ad", types(api));
        assertEquals(3, AdApi.requests.size());
        assertEquals("YOUR_BANNER_APP_ID", AdApi.requests.get(0).getAsJsonObject("appInfoParam").get("appId").getAsString());
        assertEquals("127.0.0.1", AdApi.requests.get(0).get("ip").getAsString());
    }

    /** Each page a loaded web page's height, so that scrolling brings the ads into view one by one. */
    static void pagesOfContent(RecyclerView list) {
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.findViewById(R.id.web_view) != null) {
                    // Only page rows get the 600 px height, while ad rows keep theirs, so
                    // scrolling brings the ads into view one at a time.
                    view.getLayoutParams().height = 600;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Notifying the adapter and idling the main looper make the list lay out again with the
        // new heights.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void scroll(RecyclerView list, int dy) {
        // smoothScrollBy animates, so the looper is idled for two seconds to let the scroll and
        // any impression checks finish.
        list.smoothScrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void reportsEachApiAdsImpressionOnceWhenItScrollsIntoView() throws Exception {
        PrefsHelper.putBoolean(app, "adSdk", true);
        StrategyListActivity activity = open("新手开荒指南");
        pagesOfContent(activity.rvWebview);
        assertTrue(AdApi.tracks("a1", 1).isEmpty());
        // Scrolling 500 px brings the ad at position 1 into view, and 800 px more brings the one
        // at 3.
        scroll(activity.rvWebview, 500);
        StandInServer.await(() -> AdApi.tracks("a1", 1).size() == 1);
        scroll(activity.rvWebview, 800);
        StandInServer.await(() -> AdApi.tracks("a1", 1).size() == 2);
        scroll(activity.rvWebview, -800);
        // Scrolling back shows only ads already reported. The short sleep gives any further report
        // time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(2, AdApi.tracks("a1", 1).size());
        // adPositions holds 1 and 3, and the two reports differ in their n parameter.
        assertEquals(Arrays.asList(1, 3), activity.adPositions);
        assertNotEquals(AdApi.tracks("a1", 1).get(0).param("n"), AdApi.tracks("a1", 1).get(1).param("n"));
    }

    /** The app's own ad in the ad server's data. */
    JsonObject appAd() {
        for (JsonElement ad : server.data.getAsJsonObject("ads").getAsJsonArray("list")) {
            // The app's ad is found by its banner app id; with no match the test fails.
            if (ad.getAsJsonObject().get("appId").getAsString().equals("YOUR_BANNER_APP_ID")) {
                return ad.getAsJsonObject();
            }
        }
        throw new AssertionError("no app ad");
    }

    static View adView(StrategyListActivity activity, int position) {
        // The row has to be laid out, since findViewHolderForAdapterPosition returns null for a
        // position with no bound view.
        return activity.rvWebview.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pressed at (x, y), let go 2 px further on, as a tap. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms later and 2 px further on both axes, so a tap at (12, 7) reports down
        // 12,7 and up 14,9.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y + 2, 0));
        // performClick then runs the click handler directly, after the touch pair has been
        // dispatched.
        view.performClick();
    }

    /** Opens a download ad's list once its click ids and real links are in. */
    StrategyListActivity openDownloadAds() throws Exception {
        StrategyListActivity activity = open("新手开荒指南");
        // Waits for three click ids, one per ad, with the third matching the activity's clickId,
        // and then checks that the download link has been resolved.
        StandInServer.await(() -> AdApi.clickIds.size() == 3 && AdApi.clickIds.get(2).equals(activity.clickId));
        assertEquals(server.baseUrl + "ads/file/sheep.apk", activity.dstLink);
        return activity;
    }

    @Test
    public void aTapIsReportedOncePerPositionAndOpensTheAdByItsInteractionType() throws Exception {
        PrefsHelper.putBoolean(app, "adSdk", true);
        // interactionType 1 with a page click URL makes a tap open that URL in a VIEW intent.
        appAd().addProperty("interactionType", 1);
        appAd().addProperty("clickAdUrl", "{server}ads/page/a1");
        StrategyListActivity browser = open("新手开荒指南");
        tap(adView(browser, 1), 12, 7);
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl + "ads/page/a1", view.getDataString());
        // A second tap on position 1 and a tap on position 3 give two click reports in all,
        // because the repeat on position 1 is not reported again.
        tap(adView(browser, 1), 30, 30);
        tap(adView(browser, 3), 5, 6);
        StandInServer.await(() -> AdApi.tracks("a1", 2).size() == 2);
        Thread.sleep(300);
        assertEquals(2, AdApi.tracks("a1", 2).size());
        // The reports may arrive in either order, so the one whose down is 12,7 is picked out.
        AdApi.Hit first = AdApi.tracks("a1", 2).get(0).param("down").equals("12,7") ? AdApi.tracks("a1", 2).get(0) : AdApi.tracks("a1", 2).get(1);
        assertEquals("14,9", first.param("up"));
        assertTrue(first.userAgent, first.userAgent.length() > 0);

        // interactionType 2 opens the same URL in WebActivity instead.
        appAd().addProperty("interactionType", 2);
        StrategyListActivity web = open("新手开荒指南");
        adView(web, 1).performClick();
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl + "ads/page/a1", page.getStringExtra("url"));

        // Type 4 is the download flow: a click asks through a dialog, and cancelling sends no type
        // 3 report.
        appAd().addProperty("interactionType", 4);
        appAd().addProperty("clickAdUrl", "{server}ads/click/a1");
        StrategyListActivity download = openDownloadAds();
        adView(download, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否前往下载？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdApi.tracks("a1", 3).isEmpty());
    }

    @Test
    public void aDeeplinkNoAppOpensShowsTheClickUrlAndReportsTheTappedAdsFailureUrls() throws Exception {
        PrefsHelper.putBoolean(app, "adSdk", true);
        // The server's ad gets a deeplink and one failure URL tagged served. The first list item's
        // own list is then replaced with one tagged first.
        appAd().addProperty("deeplink", "sheepfarm://open");
        JsonArray failed = new JsonArray();
        failed.add("{server}ads/track/a1/16?ad=served");
        appAd().add("deeplink_failed_urls", failed);
        StrategyListActivity activity = open("新手开荒指南");
        // the first ad served has failure URLs of its own
        ((AdSlotBean.DataBean.AdsBean) activity.items.get(1)).deeplink_failed_urls = Arrays.asList(server.baseUrl + "ads/track/a1/16?ad=first");
        // When the deeplink opens nothing, the click URL opens in WebActivity, and the failure URL
        // reported is the tapped item's, tagged first.
        adView(activity, 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl + "ads/click/a1", page.getStringExtra("url"));
        StandInServer.await(() -> !AdApi.tracks("a1", 16).isEmpty());
        assertEquals("first", AdApi.tracks("a1", 16).get(0).param("ad"));
    }

    @Test
    public void aDownloadAdDownloadsInstallsAndReportsTheAppInstalledAndStarted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PrefsHelper.putBoolean(app, "adSdk", true);
        StrategyListActivity activity = openDownloadAds();
        String clickId = activity.clickId;
        tap(adView(activity, 1), 3, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // on a device below Android 8, which has no notification channels
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            dialog.findViewById(R.id.tv_confirm).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertFalse(dialog.isShowing());
        // Confirming shows the asserted start toast.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // quiet: no default sound, vibration or lights
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(3).defaults);

        // The one-element array lets the lambda keep the install intent once it is seen, since
        // getNextStartedActivity takes it off the queue.
        Intent[] install = new Intent[1];
        StandInServer.await(() -> install[0] != null || (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is offered through the app's content provider, and the bytes read through it
        // have to match the file on external storage.
        assertEquals("content://com.game.strategy.myprovider/download/gameStrategy/saierda_down.apk", install[0].getDataString());
        File apk = new File(Environment.getExternalStorageDirectory(), "gameStrategy/saierda_down.apk");
        assertTrue(apk.length() > 0);
        assertArrayEquals(Files.readAllBytes(apk.toPath()),
                StandInServer.readAll(activity.getContentResolver().openInputStream(install[0].getData())));
        // Reports of types 2 to 5 all carry the click id captured before the tap.
        for (int type : new int[]{2, 3, 4, 5}) {
            StandInServer.await(() -> !AdApi.tracks("a1", type).isEmpty());
            assertEquals(clickId, AdApi.tracks("a1", type).get(0).param("click"));
        }
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        StandInServer.await(() -> "已经下载完成".equals(shadowOf(shadowOf(notifications).getNotification(3)).getContentText()));

        // No type 6 report exists until the package-added broadcast is handled.
        assertTrue(AdApi.tracks("a1", 6).isEmpty());
        // Android hands a receiver registered on an activity that activity (its outer context); Robolectric's
        // broadcast would hand it the base context, so the package-added broadcast is delivered here as Android does.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sheepfarm"));
        // The receiver has to be registered for the package-added intent before it is called
        // directly.
        assertTrue(shadowOf(app).getReceiversForIntent(added).contains(activity.manager.inforReceiver));
        activity.manager.inforReceiver.onReceive(activity, added);
        // Types 6 and 7 follow the broadcast, both carrying the same click id.
        for (int type : new int[]{6, 7}) {
            StandInServer.await(() -> !AdApi.tracks("a1", type).isEmpty());
            assertEquals(clickId, AdApi.tracks("a1", type).get(0).param("click"));
        }
    }
}
