/*
 * Reads and writes single values in the app's default SharedPreferences, getting the instance
 * again on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的默认 SharedPreferences：读取 (key, context)，写入 (context, key, value)
 */
public final class PrefsHelper {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, Context context) {
        // Missing keys read as "", 0 or false, so a stored default cannot be told apart from a
        // missing key; getValue returns null for a missing key instead.
        return prefs(context).getString(key, "");
    }

    public static int getInt(String key, Context context) {
        // Like the other typed reads, this throws ClassCastException if the key holds a value of
        // another type.
        return prefs(context).getInt(key, 0);
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static Object getValue(String key, Context context) {
        return prefs(context).getAll().get(key);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so no success or
        // failure is reported.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
