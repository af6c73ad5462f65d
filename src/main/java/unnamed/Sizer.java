package unnamed;

/**
 * The size that a value counts for.
 */
public interface Sizer<V> {

    int getSize(V value);
}
