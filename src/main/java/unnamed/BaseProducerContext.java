/*
 * Holds one request's id, listener and image request, plus the cancellation callbacks registered
 * against it. addCallbacks and cancel share the cancelled flag under this object's lock. A
 * callback is therefore either queued before cancel sets the flag, and run from cancel's snapshot,
 * or run at once by addCallbacks, so each one is told exactly once. The static notify helpers walk
 * whatever list the caller passes and do nothing for null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A request's context: its id, listener and image request, and the callbacks told when it is
 * cancelled. Callbacks added after the cancellation are told at once.
 */
public class BaseProducerContext implements ProducerContext {

    public final String id;
    public final ProducerListener listener;
    public final ImageRequest imageRequest;
    public final List<BaseProducerContextCallbacks> callbacks = new ArrayList<>();
    /**
     * Once set to true it stays true. It is read and written only under this object's lock.
     */
    public boolean cancelled;

    public BaseProducerContext(String id, ProducerListener listener, ImageRequest imageRequest) {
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
    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    @Override
    public void addCallbacks(BaseProducerContextCallbacks callback) {
        synchronized (this) {
            // Checking the flag and adding in one locked step means no callback can slip in
            // between cancel setting the flag and taking its snapshot.
            if (!cancelled) {
                callbacks.add(callback);
                return;
            }
        }
        // Runs outside the lock, so the callback never holds this context's monitor while it
        // works.
        callback.onCancellationRequested();
    }

    public synchronized List<BaseProducerContextCallbacks> getCallbacks() {
        // Returns a copy, so callers can iterate it while other threads keep adding callbacks.
        return new ArrayList<>(callbacks);
    }

    public void cancel() {
        synchronized (this) {
            // A second cancel returns here, so callbacks are never told twice.
            if (cancelled) {
                return;
            }
            cancelled = true;
        }
        // Iterates a snapshot taken after the flag is set, outside the lock. Any callback added
        // later is run by addCallbacks instead.
        for (BaseProducerContextCallbacks callback : getCallbacks()) {
            callback.onCancellationRequested();
        }
    }

    public static void notifyPrefetchChanged(List<BaseProducerContextCallbacks> callbacks) {
        if (callbacks != null) {
            for (BaseProducerContextCallbacks callback : callbacks) {
                callback.onPrefetchChanged();
            }
        }
    }

    public static void notifyPriorityChanged(List<BaseProducerContextCallbacks> callbacks) {
        if (callbacks != null) {
            for (BaseProducerContextCallbacks callback : callbacks) {
                callback.onPriorityChanged();
            }
        }
    }

    public static void notifyIntermediateResultChanged(List<BaseProducerContextCallbacks> callbacks) {
        if (callbacks != null) {
            for (BaseProducerContextCallbacks callback : callbacks) {
                callback.onIntermediateResultChanged();
            }
        }
    }
}
