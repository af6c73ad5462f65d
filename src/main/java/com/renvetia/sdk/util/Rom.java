/*
 * Reports the build's display ID string as the ROM version.
 */
package com.renvetia.sdk.util;

import android.os.Build;

public class Rom {
    public static String getVersion() {
        return Build.DISPLAY;
    }
}
