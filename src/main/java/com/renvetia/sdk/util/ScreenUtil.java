/*
 * Reads display metrics once at construction and returns one side of the screen in pixels.
 */
package com.renvetia.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels: getScreenSize("width") or getScreenSize("height").
 */
public class ScreenUtil {
    public DisplayMetrics metrics;

    public ScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getScreenSize(String side) {
        // Anything other than "width", including null, yields the height.
        return "width".equals(side) ? metrics.widthPixels : metrics.heightPixels;
    }
}
