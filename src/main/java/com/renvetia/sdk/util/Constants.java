package com.renvetia.sdk.util;

/**
 * The public-IP echo URLs tried in turn on wifi; each answers the IP as text, {"ip"} or {"code":"0","data":{"ip"}}.
 * The hosting app sets them from its server setting.
 */
public class Constants {
    public static String[] requestIps = {};
}
