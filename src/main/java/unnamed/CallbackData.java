package unnamed;

/**
 * The data a context callback is handed.
 */
public interface CallbackData {
}
