package com.renvetia.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's string preferences (click id, user agent, queued install and start report URLs).
 */
public class SharepreferenceUtils {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("renvetia_sdk", Context.MODE_PRIVATE);
    }

    public static void putInfo(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getInfo(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void removeKey(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }
}
