package unnamed;

/**
 * Callbacks that a request calls when it is cancelled or its settings change.
 */
public abstract class BaseProducerContextCallbacks {

    public void onCancellationRequested() {
    }

    public void onIntermediateResultChanged() {
    }

    public void onPriorityChanged() {
    }

    public void onPrefetchChanged() {
    }
}
