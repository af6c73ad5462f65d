/*
 * Returns the application's label as loaded from the package manager.
 */
package com.renvetia.sdk.util;

import android.content.Context;

public class AppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
