/*
 * Writes an error-level log line under one fixed tag.
 */
package com.renvetia.sdk.util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("renvetia", msg);
    }
}
