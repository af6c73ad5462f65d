package unnamed;

/**
 * Callbacks that a request calls when it is cancelled or its settings change.
 */
public abstract class CancellationSignal {

    public void onCancellationRequested() {
    }

    public void onIntermediateResultChanged() {
    }

    public void onPriorityChanged() {
    }

    public void onPrefetchChanged() {
    }
}
