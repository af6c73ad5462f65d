/*
 * Supplies the AdSplashData values by mixing fixed strings and numbers with live readings from
 * Build, Locale, system services and the util helpers. Several getters return constants whatever
 * the device, while the Context-taking ones query the system on each call without caching.
 * getUserAgent builds a WebView, so it needs an Activity and, as Android requires for WebView, the
 * UI thread.
 */
package com.renvetia.sdk.bean;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.MacUtil;
import com.renvetia.sdk.util.NetUtils;
import com.renvetia.sdk.util.Rom;
import com.renvetia.sdk.util.ScreenUtil;
import com.renvetia.sdk.util.Utils;

import java.util.Locale;

/**
 * 获取手机参数
 * 开发者无需关注此参数信息
 *
 *
 */
public class SplashAd  implements AdSplashData{


    @Override
    public String getRequestId() {
        return "867182039802366";
    }

    @Override
    public String getPosition() {
        return "5";
    }

    //获取APP名字
    @Override
    public String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    //获取APP store 地址
    @Override
    public String getStoreUrl() {
        return "http://www.baidu.com";
    }

    //获取包名
    @Override
    public String getPackgeName(Context context) {
        return context.getPackageName();
    }

    //获取APPID
    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    //获取App版本信息
    @Override
    public String getVersion(Context context) {
        // Fallback used when the package lookup throws NameNotFoundException. Otherwise it is
        // replaced by the manifest versionName, which can itself be null.
        String apiVersion = "1.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            apiVersion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apiVersion;
    }

    //adType
    @Override
    public String getAdType() {
        return "3";
    }

    //广告位宽度
    @Override
    public int getWidth() {
        // Fixed slot size of 1080 by 1920, independent of getScreenWidth and getScreenHeight,
        // which measure the real display.
        return 1080;
    }

    //广告位高度
    @Override
    public int getHeight() {
        return 1920;
    }
    //deviceType
    @Override
    public String getDeviceType() {
        return "1";
    }
    //OS_TYPE
    @Override
    public String getOs() {
        return "android";
    }
    //BUILD.TIME
    @Override
    public Long getSysComplingTime() {
        // Build.TIME is the firmware build time in milliseconds since the epoch, autoboxed to Long
        // here.
        return Build.TIME;
    }
    //ip
    @Override
    public String getIp(Context context) {
        return Utils.getIpAddress(context);
    }
    //BUILD_VERSION
    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE + "";
    }
    //设备厂商
    @Override
    public String getVendor() {
        return Build.BRAND;
    }

    //设备型号
    @Override
    public String getModel() {
        return Build.MODEL;
    }
    //屏幕宽度
    @Override
    public int getScreenWidth(Context context) {
        // Builds a fresh ScreenUtil on each call and asks it with the key width. getScreenHeight
        // does the same with height.
        return new ScreenUtil(context).getScreenSize("width");
    }
    //屏幕高度
    @Override
    public int getScreenHeight(Context context) {
        return new ScreenUtil(context).getScreenSize("height");
    }
    //获取ROM版本
    @Override
    public String getRomVersion() {
        return Rom.getVersion();
    }
    //网络类型
    @Override
    public String getConnType(Context context) {
        // Appending an empty string converts whatever getNetworkState returns into its text form,
        // for example a number into its decimal digits.
        return NetUtils.getNetworkState(context)+"";
    }
    //ssid
    @Override
    public String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WifiManager reports an SSID wrapped in double quotes when it decodes as UTF-8, so
        // callers comparing names may need to strip them.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }
    //language
    @Override
    public String getLanguage() {
        // Returns only the language code of the default locale, such as en, without the country
        // part.
        return Locale.getDefault().getLanguage();
    }
    //UserAgent
    @Override
    public String getUserAgent(Activity activity) {
        // A throwaway WebView is created only to read the default user agent and is destroyed at
        // once, so each call pays its setup cost.
        WebView webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        webView.destroy();
        return ua;
    }
    //device_id
    @Override
    public String getDeviceId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);
    }
    //imei
    @Override
    public String getImei(Context context) {
        return Utils.getIMEL(context);
    }
    //wifiMac
    @Override
    public String getWifiMac(Context context) {
        // API 23 and above take MacUtil.getMacAddr(), while earlier releases take the
        // Context-based MacUtil.getLocalMacAddress. For example, API 22 uses the latter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MacUtil.getMacAddr();
        } else {
            return MacUtil.getLocalMacAddress(context);
        }

    }
    //apiversion
    @Override
    public String getApiVersion() {
        return "2.0";
    }

}
