/*
 * Fetches and shows a splash ad in a container, forwarding its events to a SplashListener. start()
 * creates the SplashAD once, with fetchDelay as it stands at that moment, and fetches into the
 * container. When no ad arrives, onNoAD hands over to a fallback chosen by loadTT, then loadApi,
 * or reports the error if both are false. The presented flag keeps dismissals from reaching the
 * listener unless an ad was actually shown.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.ad_api.SplashApiAd;
import com.renvetia.sdk.listener.SplashListener;
import com.renvetia.sdk.tt.SplashADManager;
import com.renvetia.sdk.util.AdManager;

public class SplashGG implements SplashADListener {
    public SplashAD splashAD;
    public Activity activity;
    public ViewGroup container;
    public View skipView;
    public String posId;
    /**
     * Stays 0 unless setFetchDelay is called, and must be set before the first start() because
     * SplashAD takes it only at creation.
     */
    public int fetchDelay;
    public SplashListener listener;
    public boolean loadTT = true;
    public boolean loadApi = false;
    public boolean presented = false;


    public SplashGG(Activity activity, ViewGroup container, View skipView, SplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.skipView = skipView;
        this.posId = AdManager.gdtSplashId;
        this.listener = listener;
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    public void setLoadTT(boolean loadTT) {
        this.loadTT = loadTT;
        if (loadTT) {
            this.loadApi = false;
        }
    }

    public void setLoadApi(boolean loadApi) {
        this.loadApi = loadApi;
        if (loadApi) {
            this.loadTT = false;
        }
    }

    public void start() {
        fetchSplashAD(activity, container, skipView, posId, this);
    }

    public void fetchSplashAD(Activity activity, ViewGroup container, View skipContainer, String posId, SplashADListener adListener) {
        if (null == splashAD) {
            splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        }
        splashAD.fetchAndShowIn(container);
    }

    @Override
    public void onADDismissed() {
        // Dismissals before onADPresent, or after onNoAD clears the flag, are dropped.
        if (!presented) return;
        listener.onADDismissed();
    }

    @Override
    public void onNoAD(AdError adError) {
        presented = false;
        Log.e("splashError", "错误码: " + adError.getErrorCode() + " 内容: " + adError.getErrorMsg());
        if (loadTT) {
            SplashADManager manager = new SplashADManager(activity, container, skipView, listener);
            // A delay that is not positive is replaced: 0 becomes 3000, while 5000 passes through.
            manager.setFetchDelay(fetchDelay > 0 ? fetchDelay : 3000);
            manager.start();
        }else if (loadApi){
            SplashApiAd ad = new SplashApiAd(activity, container, listener);
            ad.setSkipView(skipView);
            ad.start();
        }
        else {
            listener.onNoAD(adError.getErrorMsg() + "------" + adError.getErrorCode());
        }
    }

    @Override
    public void onADPresent() {
        presented = true;
        listener.onADShow();
    }

    @Override
    public void onADClicked() {
        listener.onADClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Integer division turns milliseconds into whole seconds, rounding down, so 4500 becomes
        // 4.
        listener.onADTick(millisUntilFinished / 1000);
    }

    @Override
    public void onADExposure() {
        listener.onADExposured();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Shows in the same container that fetchAndShowIn was given.
        splashAD.showAd(container);
    }
}
