/*
 * Constant server base addresses and relative endpoint paths. ApiService uses media and
 * formalMedia as Retrofit paths, resolved against whichever base address its client is built with.
 */
package com.renvetia.sdk.api;

public class Api {
    public static final String Url = "http://auto.sdkhost.example/ad_api/";
    public static final String testUrl = "http://testapi.adplatform.example/ad_api/";
    public static final String BaseUrl = "http://testapi.sdkhost.example/ad_api/";
    public static final String FormalUrl = "http://ssp.adplatform.example/ad_api/";

    public static final String IP = "http://testapi.sdkhost.example/";
    public static final String splash = "open_screen_ad";
    public static final String screen = "table_screen_ad";
    public static final String banner = "banner_ad";
    public static final String message = "message_flow_ad";
    /**
     * Has no leading slash, so Retrofit appends it after the trailing ad_api/ segment of the base
     * address.
     */
    public static final String media = "media_test";
    public static final String formalMedia = "media_ad";
}
