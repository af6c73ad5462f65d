/*
 * Shows a toast, short by default; Android requires calling it from a thread with a Looper.
 */
package com.renvetia.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
