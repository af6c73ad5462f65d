/*
 * Thin wrapper over android.os.Trace. isTracing is false below API 29, where Trace.isEnabled is
 * unavailable.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

/**
 * Sections of the system trace.
 */
public class Tracer {

    public static boolean isTracing() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled();
    }

    /**
     * Each beginSection must be matched by endSection on the same thread.
     */
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
