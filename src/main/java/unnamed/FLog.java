package unnamed;

/**
 * The image library's log (com.facebook.common.logging.FLog), with warn for w.
 */
public class FLog extends com.facebook.common.logging.FLog {

    public static void warn(Class<?> cls, String msg) {
        w(cls, msg);
    }
}
