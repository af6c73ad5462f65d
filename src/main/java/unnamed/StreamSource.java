package unnamed;

/**
 * A source that a transformed stream is read from.
 */
public interface StreamSource<T> {
}
