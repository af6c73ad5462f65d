package unnamed;

/**
 * Told what a data source delivers; a new result and a failure go to the Impl hooks.
 */
public abstract class DataSubscriber<T> {

    public void onNewResult(DataSource<T> dataSource) {
        onNewResultImpl(dataSource);
    }

    public void onFailure(DataSource<T> dataSource) {
        onFailureImpl(dataSource);
    }

    public void onCancellation(DataSource<T> dataSource) {
    }

    public void onProgressUpdate(DataSource<T> dataSource) {
    }

    public abstract void onNewResultImpl(DataSource<T> dataSource);

    public abstract void onFailureImpl(DataSource<T> dataSource);
}
