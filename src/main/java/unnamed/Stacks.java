package unnamed;

import android.util.Log;

public class Stacks {
    /**
     * The throwable's stack trace as text.
     */
    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
