/*
 * Contract for the device and app parameters an ad request needs, implemented by SplashAd. Methods
 * that read system services or package data take a Context, and getUserAgent takes an Activity.
 * The remaining methods need no argument.
 */
package com.renvetia.sdk.bean;

import android.app.Activity;
import android.content.Context;

/**
 *
 *
 * 此接口主要返回App相关的参数
 *
 *
 */
public interface AdSplashData {
    public String getApiVersion();
    public String getRequestId();
    public String getPosition();
    public String getAppId();
    public String getDeviceId(Context context);
    public String getStoreUrl();
    public String getOs();
    public String getOsVersion();
    public String getDeviceType();
    public String getVendor();
    public String getModel();
    public String getVersion(Context context);
    public String getLanguage();
    public String getUserAgent(Activity activity);
    public String getWifiMac(Context context);
    public String getImei(Context context);
    public String getSsid(Context context);
    public String getRomVersion();
    public String getAdType();
    /**
     * Boxed Long, unlike the String and int getters. SplashAd fills it from Build.TIME.
     */
    public Long getSysComplingTime();
    public String getIp(Context context);
    public int getWidth();
    public int getHeight();
    public String getAppName(Context context);
    public String getPackgeName(Context context);
    public String getConnType(Context context);
    public int getScreenWidth(Context context);
    public int getScreenHeight(Context context);
}
