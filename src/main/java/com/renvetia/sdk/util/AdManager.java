package com.renvetia.sdk.util;

import com.renvetia.sdk.R;

/**
 * The SDK's settings, set by the app that hosts it before an ad is requested: the own-API slot ids (sent as
 * appId), the device ids to send, the notification icon, the download folder, and the ad server. With testApi
 * set, ads come from testApiUrl (the host points it at its server setting). The gdt* ids are GDT's (优量汇) app
 * and slots, appId and the other *Id Pangle's (穿山甲), asked before the own API.
 */
public class AdManager {
    public static String apiSplashId = "";
    public static String apiBannerId = "";
    public static String apiInforId = "";
    public static String channelId = "";
    public static String imei = "";
    public static String oaid = "";
    public static int logo = R.drawable.logo;
    public static String packageName = "";
    public static boolean testApi;
    public static String testApiUrl = "";
    public static String apiAppId = "";
    public static String gdtAppId = "";
    public static String gdtSplashId = "";
    public static String gdtBannerId = "";
    public static String gdtInforId = "";
    public static String appId = "";
    public static String splashId = "";
    public static String bannerId = "";
    public static String inforId = "";
}
