/*
 * Supplies the values of the AdSplashData interface for a splash ad request. Fixed request fields
 * such as type, position, size and API version are constants. Device and app facts are read at
 * call time from the Context, the Build class, system services and the SDK's utility classes. No
 * state is kept, so the getters may be called in any order and each Context-based one does its own
 * lookup.
 */
package com.game.strategy.ui.bean.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;

import java.util.Locale;

import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.MacUtil;
import com.renvetia.sdk.util.NetUtils;
import com.renvetia.sdk.util.Rom;
import com.renvetia.sdk.util.ScreenUtil;
import com.renvetia.sdk.util.Utils;

public class SplashAd implements AdSplashData {

    @Override
    public String getRequestId() {
        return "867182039802366";
    }

    @Override
    public String getAdType() {
        return "3";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getStoreUrl() {
        return "http://www.baidu.com";
    }

    @Override
    public int getWidth() {
        return 1080;
    }

    @Override
    public int getHeight() {
        return 1920;
    }

    @Override
    public String getDeviceType() {
        return "1";
    }

    @Override
    public String getPosition() {
        return "5";
    }

    @Override
    public String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    @Override
    public int getScreenWidth(Context context) {
        // A new ScreenUtil is built on each call, and the "width" or "height" key selects which
        // dimension getScreenSize returns.
        return new ScreenUtil(context).getScreenSize("width");
    }

    @Override
    public int getScreenHeight(Context context) {
        return new ScreenUtil(context).getScreenSize("height");
    }

    @Override
    public String getWifiMac(Context context) {
        // From Android M (API 23) on, MacUtil.getMacAddr is used without the Context. Older
        // releases read the address through the Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MacUtil.getMacAddr();
        } else {
            return MacUtil.getLocalMacAddress(context);
        }
    }

    @Override
    public String getImei(Context context) {
        return Utils.getIMEL(context);
    }

    @Override
    public String getUserAgent(Activity activity) {
        return WebSettings.getDefaultUserAgent(activity);
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getPackgeName(Context context) {
        return context.getPackageName();
    }

    @Override
    public String getVersion(Context context) {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra package details, because only versionName is read.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }

    @Override
    public String getVendor() {
        return android.os.Build.BRAND;
    }

    @Override
    public String getModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        // Concatenating with an empty string turns a null RELEASE into the text "null" rather than
        // returning null.
        return "" + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String getOs() {
        return "android";
    }

    @Override
    public String getDeviceId(Context context) {
        // Reads ANDROID_ID through Settings.System, and the result may be null where the setting
        // is absent.
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    @Override
    public String getIp(Context context) {
        return Utils.getIpAddress(context);
    }

    @Override
    public String getRomVersion() {
        return Rom.getVersion();
    }

    @Override
    public Long getSysComplingTime() {
        // Build.TIME is the build time in milliseconds since the epoch, autoboxed into a Long.
        return Build.TIME;
    }

    @Override
    public String getConnType(Context context) {
        // The network state from NetUtils is turned into a string by concatenation.
        return "" + NetUtils.getNetworkState(context);
    }

    @Override
    public String getSsid(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The SSID is returned exactly as WifiManager reports it, with no trimming of surrounding
        // quotes.
        return wm.getConnectionInfo().getSSID();
    }
}
