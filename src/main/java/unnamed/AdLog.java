/*
 * Writes the ad SDK's error messages, with or without a throwable, to Android's error log under
 * the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * The NxAdSDK's log.
 */
public class AdLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
