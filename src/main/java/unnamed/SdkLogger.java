package unnamed;

import android.util.Log;

/**
 * The WeChat SDK's log.
 */
public class SdkLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
