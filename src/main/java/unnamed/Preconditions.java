/*
 * Static checks that return the value or throw at once: NullPointerException for a null reference,
 * optionally with a message, or IllegalArgumentException for a false condition.
 */
package unnamed;

/**
 * Argument checks that throw at once.
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // A null message becomes the text "null" through String.valueOf.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
