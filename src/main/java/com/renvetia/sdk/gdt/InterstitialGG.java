/*
 * Loads an interstitial ad and shows it as soon as it arrives, acting as its own SDK listener.
 * start() creates the UnifiedInterstitialAD once and reloads it on every call; only receive and
 * error events reach the InterstitialListener, and the rest are just logged.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.listener.InterstitialListener;

public class InterstitialGG implements UnifiedInterstitialADListener {

    public static final String TAG = "1nmob";
    public String posId;
    public Activity activity;
    public UnifiedInterstitialAD iad;
    public InterstitialListener listener;

    public InterstitialGG(String posId, Activity activity, InterstitialListener listener) {
        this.posId = posId;
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        if (null == iad) {
            iad = new UnifiedInterstitialAD(activity, posId, this);
        }
        iad.loadAD();
    }


    @Override
    public void onADReceive() {
        Log.e(TAG, "onADReceive");
        // The ad is shown before the listener is told, and onLoad gets null because no ad object
        // is passed on.
        iad.show();
        listener.onLoad(null);
    }

    @Override
    public void onVideoCached() {
        Log.e(TAG, "onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(TAG, "err " + adError.getErrorCode() + ": " + adError.getErrorMsg());
        // The listener gets the same text as the log, for example "err 12: msg".
        listener.onError("err " + adError.getErrorCode() + ": " + adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        Log.e(TAG, "onADOpened");
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "onAdClick");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(TAG, "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "onADClosed");
    }


}
