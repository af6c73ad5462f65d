package unnamed;

/**
 * A stream of upstream elements.
 */
public interface Stream<T> {
}
