package unnamed;

/**
 * Throws a throwable on, wrapped when it is checked.
 */
public class ThrowableUtils {

    public static RuntimeException propagate(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
