package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A request's context: its id, listener and image request, and the callbacks told when it is
 * cancelled. Callbacks added after the cancellation are told at once.
 */
public class ResourceRecycler implements ResultConsumer {

    public final String id;
    public final ProducerListener listener;
    public final ImageRequest2 imageRequest;
    public final List<CancellationSignal> callbacks = new ArrayList<>();
    public boolean cancelled;

    public ResourceRecycler(String id, ProducerListener listener, ImageRequest2 imageRequest) {
        this.id = id;
        this.listener = listener;
        this.imageRequest = imageRequest;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ProducerListener getListener() {
        return listener;
    }

    @Override
    public ImageRequest2 getImageRequest() {
        return imageRequest;
    }

    @Override
    public void addCallbacks(CancellationSignal callback) {
        synchronized (this) {
            if (!cancelled) {
                callbacks.add(callback);
                return;
            }
        }
        callback.onCancellationRequested();
    }

    public synchronized List<CancellationSignal> getCallbacks() {
        return new ArrayList<>(callbacks);
    }

    public void cancel() {
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
        }
        for (CancellationSignal callback : getCallbacks()) {
            callback.onCancellationRequested();
        }
    }

    public static void notifyPrefetchChanged(List<CancellationSignal> callbacks) {
        if (callbacks != null) {
            for (CancellationSignal callback : callbacks) {
                callback.onPrefetchChanged();
            }
        }
    }

    public static void notifyPriorityChanged(List<CancellationSignal> callbacks) {
        if (callbacks != null) {
            for (CancellationSignal callback : callbacks) {
                callback.onPriorityChanged();
            }
        }
    }

    public static void notifyIntermediateResultChanged(List<CancellationSignal> callbacks) {
        if (callbacks != null) {
            for (CancellationSignal callback : callbacks) {
                callback.onIntermediateResultChanged();
            }
        }
    }
}
