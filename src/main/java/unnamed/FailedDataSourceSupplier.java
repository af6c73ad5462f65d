package unnamed;

import com.facebook.common.internal.Supplier;

/**
 * Supplies data sources that have already failed with one throwable.
 */
public class FailedDataSourceSupplier<T> implements Supplier<DataSource<T>> {

    public final Throwable throwable;

    public FailedDataSourceSupplier(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public DataSource<T> get() {
        return FailedDataSources.immediateFailure(throwable);
    }
}
