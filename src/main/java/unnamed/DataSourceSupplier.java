package unnamed;

/**
 * Gives a value on each call.
 */
public interface DataSourceSupplier<T> {

    T get();
}
