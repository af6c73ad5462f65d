package unnamed;

/**
 * Cancels a producer's queued or running work when its request is cancelled.
 */
public class HandoffCallbacks extends BaseProducerContextCallbacks {

    public final BackgroundTask<?> task;

    public HandoffCallbacks(Object producer, BackgroundTask<?> task) {
        this.task = task;
    }

    @Override
    public void onCancellationRequested() {
        task.cancel();
    }
}
