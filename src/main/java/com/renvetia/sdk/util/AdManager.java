package com.renvetia.sdk.util;

import com.renvetia.sdk.R;

/**
 * The SDK's settings, set by the app that hosts it before an ad is requested: the own-API slot ids (sent as
 * appId), the device ids to send, the notification icon, the download folder, and the ad server. With testApi
 * set, ads come from testApiUrl (the host points it at its server setting).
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
}
