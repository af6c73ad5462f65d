/*
 * Loads a splash ad into a container, acting as its own SplashAdListener, and falls back to
 * SplashApiAd when the SDK load fails or times out. The main constructor takes splashId from
 * AdManager, passes the app id and app name to TTAdManagerHolder, and creates adNative. start then
 * loads the default slot, using fetchDelay as the timeout. On success the splash view replaces the
 * container's children, and click, show, skip and countdown-end events are forwarded to the
 * SplashListener. With loadApi false, failure and timeout go straight to the listener instead.
 */
package com.renvetia.sdk.tt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.renvetia.sdk.ad_api.SplashApiAd;
import com.renvetia.sdk.listener.SplashListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AppUtils;

import java.util.HashMap;

/**
 * 穿山甲开屏广告
 */
public class SplashADManager implements TTAdNative.SplashAdListener {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    
    public TTAdNative adNative;
    public String splashId = "YOUR_SPLASH_CODE_ID";
    public Activity activity;
    public ViewGroup container;
    public Context context;
    public SplashListener listener;

    /**
     * Used by start as the load timeout; it stays 0 unless setFetchDelay is called first.
     */
    public int fetchDelay;
    public int screenMode = 0;
    public int retryCount = 0;
    public int adCount = 1;
    public boolean supportDeepLink = true;
    public int fetchType = 1;
    public String extra = "";
    public int extraCode = 0;
    public String extraMessage = "";
    public String extraTag = "";

    public View skipView;
    public boolean loadApi = true;

    /**
     * Leaves adNative null, so both loadSplash overloads return without loading.
     */
    public SplashADManager() {}

    /**
     * 创建开屏广告管理器
     */
    public SplashADManager(Context context, ViewGroup container, View skipView, SplashListener listener) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; activity is
        // what the SplashApiAd fallback receives.
        this.activity = (Activity) context;
        this.container = container;
        this.listener = listener;
        this.skipView = skipView;
        this.splashId = AdManager.splashId;

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", AdManager.appId);
        map.put("name", AppUtils.getAppName(context));
        new TTAdManagerHolder().setMap(map);
        this.adNative = TTAdManagerHolder.getInstance(context).createAdNative(context);

    }


    public AdSlot adSlot() {
        return new AdSlot.Builder()
                .setCodeId(splashId)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(supportDeepLink)
                .setAdCount(adCount)
                .build();
    }


    public void loadSplash(AdSlot adSlot) {
        if (adNative == null) {
            return;
        }

        // This overload always uses the fixed 3000 timeout, while start goes through the other
        // overload with fetchDelay.
        adNative.loadSplashAd(adSlot, this, 3000);
    }

    public void loadSplash(AdSlot adSlot, int timeout) {
        if (adNative != null) {
            adNative.loadSplashAd(adSlot, this, timeout);
        }
    }

    @Override
    public void onError(int code, String message) {
        // loadApi defaults to true, so a failed load starts SplashApiAd in the same container with
        // the same listener and skip view. Only with loadApi false does the listener get onNoAD,
        // with the message followed by a run of dashes.
        if (loadApi) {
            SplashApiAd splashApiAd = new SplashApiAd(activity, container, listener);
            splashApiAd.setSkipView(skipView);
            splashApiAd.start();
        }else {
            listener.onNoAD(message+"---------------");
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        Log.v("splash", "成功");
        View splashView = ad.getSplashView();
        // Clearing first makes the splash view the container's only child.
        container.removeAllViews();
        container.addView(splashView);

        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.v("splash", "广告被点击");
                listener.onADClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.v("splash", "开屏广告展示");
                // skipView may be null; when set, it is hidden as soon as the ad shows.
                if (skipView != null) {
                    skipView.setVisibility(View.GONE);
                }
                listener.onADShow();
            }

            // Skipping and the end of the countdown both report onADDismissed, so the listener
            // cannot tell them apart.
            @Override
            public void onAdSkip() {
                Log.v("splash", "广告跳过");
                listener.onADDismissed();
            }

            @Override
            public void onAdTimeOver() {
                Log.v("splash", "开屏广告倒计时结束");
                listener.onADDismissed();
            }
        });
    }

    @Override
    public void onTimeout() {
        // Same fallback as onError: SplashApiAd when loadApi is true, otherwise
        // listener.onTimeout.
        if (loadApi) {
            SplashApiAd splashApiAd = new SplashApiAd(activity, container, listener);
            splashApiAd.setSkipView(skipView);
            splashApiAd.start();
        }else {
            listener.onTimeout();
        }
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    public void setLoadApi(boolean loadApi) {
        this.loadApi = loadApi;
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    /**
     * Loads the default slot from adSlot(); setFetchDelay must be called beforehand, or the
     * timeout passed is 0.
     */
    public void start() {
        loadSplash(adSlot(), fetchDelay);
    }
}
