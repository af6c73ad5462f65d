/*
 * Sets up the shared fixture for the SDK tests. It builds a set-up Activity that holds a
 * FrameLayout container, starts a StandInServer on that Activity, and creates a Recorder that
 * implements every listener type. The constructor rewrites static SDK settings: the test API URL,
 * the IP echo URLs and the package name. It then drops the cached AdUtils instance, tears down
 * Glide, clears the server's recorded hits and reports wifi, so each test builds a new SdkHost
 * before it sets its own ad ids. Tests drive the SDK through await, which runs the main looper
 * while network threads answer, and then read what the Recorder collected.
 */
package com.renvetia.sdk.ad_api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.listener.InterstitialListener;
import com.renvetia.sdk.listener.NativeListener;
import com.renvetia.sdk.listener.RewardVideoListener;
import com.renvetia.sdk.listener.SplashListener;
import com.renvetia.sdk.listener.UnifiedListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.AdApi;
import server.StandInServer;

/** A plain Activity hosting the SDK, with the SDK's settings pointed at the stand-in server, on wifi; GDT and Pangle have no ad. */
public class SdkHost {
    /**
     * Field initialisers run in textual order, and the container and the server both need this
     * activity to exist first.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout container = new FrameLayout(activity);
    public final StandInServer server = StandInServer.start(activity);
    public final Recorder listener = new Recorder();

    public SdkHost() {
        activity.setContentView(container);
        AdManager.testApi = true;
        // The ad API path is appended directly to baseUrl, so the SDK's own-API calls reach this
        // server.
        AdManager.testApiUrl = server.baseUrl + "ad_api/";
        AdManager.packageName = "sheep";
        // Both IP echo URLs point at the server. ApiResponseTest shows that "ip.json" answers JSON
        // with data.ip and that "ip" answers something that does not parse as the expected JSON.
        Constants.requestIps = new String[]{server.baseUrl + "ip", server.baseUrl + "ip.json"};
        // These fields are static, so they are reset here to stop a cached AdUtils, Glide state or
        // hits from an earlier host from carrying over.
        AdUtils.sharedInstance = null;
        Glide.tearDown();
        AdApi.hits.clear();
        online(activity, true);
    }

    /** On wifi, where the SDK asks the echo URLs for its IP, or offline. */
    public static void online(Context context, boolean wifi) {
        // With false no active network is set, so the ConnectivityManager reports none. With true
        // it reports a connected wifi NetworkInfo.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(!wifi ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper (and its clock) until done, while the network threads answer. */
    public static void await(BooleanSupplier done) {
        // Runs at most 400 rounds. That is 400 × 50 ms = 20 s of looper time and 400 × 20 ms = 8 s
        // of real sleep before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Advancing the looper clock runs posted and delayed main-thread tasks, so countdowns
            // and timeouts move forward.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // The real sleep gives threads the looper does not run, such as the server and the
                // SDK's network calls, time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition still false after the last round fails
        // the test.
        assertTrue(done.getAsBoolean());
    }

    public static void awaitTrack(String adId, int type) {
        // Passes once the server has recorded at least one tracking hit for this ad id and type.
        await(() -> !AdApi.tracks(adId, type).isEmpty());
    }

    /** Every SDK listener at once: records the callbacks in order, and the views and beans handed over. */
    public static class Recorder implements SplashListener, BannerListener, NativeListener, RewardVideoListener,
            InterstitialListener, UnifiedListener {
        /**
         * Each entry is the callback name followed by its arguments, separated by spaces. Tests
         * match entries exactly, for example "onADTick 4".
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Holds the last view handed over. A later event never clears it.
         */
        public View view;
        public List<NativeBean> beans;

        /**
         * The match is exact, so the arguments must be included in the event string.
         */
        public boolean has(String event) {
            return events.contains(event);
        }

        @Override public void onNoAD(String msg) { events.add("onNoAD " + msg); }
        @Override public void onADShow() { events.add("onADShow"); }
        @Override public void onADClicked() { events.add("onADClicked"); }
        @Override public void onADTick(long seconds) { events.add("onADTick " + seconds); }
        @Override public void onADDismissed() { events.add("onADDismissed"); }
        @Override public void onADExposured() { events.add("onADExposured"); }
        @Override public void onTimeout() { events.add("onTimeout"); }
        @Override public void onBannerLoad(View view) { this.view = view; events.add("onBannerLoad"); }
        @Override public void onBannerError(String msg) { events.add("onBannerError " + msg); }
        @Override public void onAdContent(List<NativeBean> beans) { this.beans = beans; events.add("onAdContent"); }
        @Override public void onAdError(int code, String msg) { events.add("onAdError " + code + " " + msg); }
        @Override public void onLoad() { events.add("onLoad"); }
        @Override public void onError(String msg) { events.add("onError " + msg); }
        @Override public void onComplete() { events.add("onComplete"); }
        @Override public void onClose() { events.add("onClose"); }
        /**
         * The onLoad overloads are recorded under distinct names, so a test can tell the view form
         * from the beans form.
         */
        @Override public void onLoad(View view) { this.view = view; events.add("onLoad view"); }
        @Override public void onLoad(List<NativeBean> beans) { this.beans = beans; events.add("onLoad beans"); }
        @Override public void onLoadMedia() { events.add("onLoadMedia"); }
    }
}
