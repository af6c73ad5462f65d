package unnamed;

import com.facebook.common.internal.Supplier;

/** Helpers that create data sources which fail immediately. */
public class FailedDataSources {

  /**
   * Returns a supplier of data sources that fail with the given throwable.
   */
  public static <T> Supplier<DataSource<T>> immediateFailureSupplier(
      final Throwable throwable) {
    // Each supplied source fails with the same throwable instance.
    return new FailedDataSourceSupplier(throwable);
  }

  /**
   * Returns a data source that has already failed with the given throwable.
   */
  public static <T> DataSource<T> immediateFailure(Throwable throwable) {
    // The failure is set before the source is returned to the caller.
    SettableDataSource<T> result = SettableDataSource.create();
    result.setFailure(throwable);
    return result;
  }
}
