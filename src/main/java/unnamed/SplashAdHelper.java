/*
 * Wraps the ad SDK's splash ad. start fetches an ad and shows it in the given container. Only two
 * SDK callbacks reach the app listener: failure to get an ad, and closing of the shown ad.
 * Present, click, tick, exposure and loaded are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * The NxAdSDK's splash ad from GDT, shown in a container of the page: tells the listener when there is no ad or
 * when the shown ad has closed.
 */
public class SplashAdHelper implements SplashADListener {
    public final Activity activity;
    public final String posId;
    public final ViewGroup container;
    public final SplashAdListener listener;
    public final int timeout;

    public SplashAdHelper(Activity activity, String posId, ViewGroup container, SplashAdListener listener, int timeout,
                          float width, int height) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void start() {
        // Each start call creates a new ad object; the second argument is passed as null and the
        // timeout goes straight to the SDK.
        new SplashAD(activity, null, posId, this, timeout).fetchAndShowIn(container);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Logs the SDK's error code and message, then hands only the message on.
        AdLog.error("NxAdSDK", "gdt splash error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        listener.onError(adError.getErrorMsg());
    }

    @Override
    public void onADDismissed() {
        listener.onAdClose();
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }
}
