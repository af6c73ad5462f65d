/*
 * Requests one Pangle express banner and hands the rendered view to the caller's BannerListener.
 * The constructor stores the app id and app label in TTAdManagerHolder's shared map. This only
 * matters if it runs before the first getInstance call, because that call initializes the SDK
 * once. loadBanner then sends the request. On a request error it switches to BannerApiAd with the
 * same listener. On success it attaches render callbacks to the ad before rendering it.
 */
package com.renvetia.sdk.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renvetia.sdk.ad_api.BannerApiAd;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.ScreenUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲横幅（模板渲染）：渲染成功交给 BannerListener，没有广告时改走自己的接口 BannerApiAd
 */
public class BannerAdManager {
    public Activity activity;
    public BannerListener listener;

    public BannerAdManager(Activity activity, BannerListener listener) {
        this.activity = activity;
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", AdManager.appId);
        map.put("name", AppUtils.getAppName(activity));
        // Replaces the shared static map; once the SDK is initialized, later values are not used.
        new TTAdManagerHolder().setMap(map);
    }

    public void loadBanner() {
        // The express width is the screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display, and the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdManager.bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(new ScreenUtil(activity).getScreenSize("width"), 0)
                .build();
        TTAdManagerHolder.getInstance(activity).createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                new BannerApiAd(activity, listener).start();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onBannerError(code + ": " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        listener.onBannerLoad(view);
                    }
                });
                // Render results arrive only through the listener set above, so it must be
                // attached before this call.
                ads.get(0).render();
            }
        });
    }
}
