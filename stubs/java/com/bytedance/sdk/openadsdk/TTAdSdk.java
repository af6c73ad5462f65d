package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle's (穿山甲) SDK entry: init keeps the settings and hands back the ad manager.
 */
public class TTAdSdk {
    public static TTAdConfig config;

    public static TTAdManager init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        return new TTAdManager();
    }
}
