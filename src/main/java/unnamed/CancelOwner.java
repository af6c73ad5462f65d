package unnamed;

/**
 * What a CancelListener is registered for.
 */
public interface CancelOwner {
}
