package unnamed;

/**
 * A data source whose result, progress or failure its owner sets.
 */
public class SettableDataSource<T> extends AbstractDataSource<T> {

    public static <T> SettableDataSource<T> create() {
        return new SettableDataSource<T>();
    }
}
