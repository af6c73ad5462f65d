/*
 * Adapts data-source callbacks for one image request into static calls on ImageRequestController.
 * Each call passes the owner, the request id and the source. The controller receives progress,
 * results and failures tagged with the request they belong to, together with the prefetch flag and
 * whether the image came from cache.
 */
package unnamed;

public class ProgressAwareListener extends DataSubscriber {

    /**
     * The request id and prefetch flag are fixed at construction and passed along on every
     * callback.
     */
    public final ImageRequestController owner;

    public final String requestId;

    public final boolean isPrefetch;

    public ProgressAwareListener(
            ImageRequestController owner,
            String requestId,
            boolean isPrefetch) {

        this.owner = owner;
        this.requestId = requestId;
        this.isPrefetch = isPrefetch;
    }

    @Override
    public void onProgressUpdate(
            DataSource dataSource) {

        boolean isFinished = dataSource.isFinished();
        float progress = dataSource.getProgress();
        ImageRequestController.onProgressUpdate(owner, requestId, dataSource, progress, isFinished);
    }

    @Override
    public void onFailureImpl(
            DataSource dataSource) {
        // Reports the source's own failure cause.
        ImageRequestController.onFailure(owner, requestId, dataSource, dataSource.getFailureCause(), true);
    }

    @Override
    public void onNewResultImpl(DataSource dataSource) {
        boolean isFinished = dataSource.isFinished();
        boolean wasImageFromCache = dataSource.isFromCache();
        float progress = dataSource.getProgress();
        Object image = dataSource.getResult();
        // Three cases. A non-null result is delivered along with its progress and flags. A null
        // result on a finished source is reported as a failure with a new NullPointerException. A
        // null result on an unfinished source is ignored until a later update.
        if (image != null) {
            ImageRequestController.onNewResult(
                    owner,
                    requestId,
                    dataSource,
                    image,
                    progress,
                    isFinished,
                    isPrefetch,
                    wasImageFromCache);
        } else if (
                isFinished) {
            ImageRequestController.onFailure(owner, requestId, dataSource, new NullPointerException(), true);
        }
    }
}
