/*
 * Keeps one process-wide TTAdManager, created lazily from whatever map the loaders last stored
 * through setMap.
 */
package com.renvetia.sdk.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.HashMap;

/**
 * 穿山甲初始化：setMap 给出 appId 和 name，第一次 getInstance 时用它们初始化 SDK
 */
public class TTAdManagerHolder {
    public static HashMap<String, String> map = new HashMap<>();
    public static TTAdManager adManager;

    public void setMap(HashMap<String, String> map) {
        TTAdManagerHolder.map = map;
    }

    public static TTAdManager getInstance(Context context) {
        // Initialization happens only on the first call; the map is read then, and later setMap
        // calls change nothing.
        if (adManager == null) {
            adManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(map.get("appId"))
                    .appName(map.get("name"))
                    .build());
        }
        return adManager;
    }
}
