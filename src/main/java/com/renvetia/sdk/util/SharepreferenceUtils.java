package com.renvetia.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The SDK's string preferences (click id, user agent, queued install and start report URLs), in the app's default
 * preferences, where the app's own ad code (unnamed.AdActionHandler, through PrefsHelper) queues the same reports
 * for the SDK's receivers.
 */
public class SharepreferenceUtils {
    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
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
