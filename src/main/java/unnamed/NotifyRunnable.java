/*
 * On run, passes source.event to every listener returned by ListUtils.snapshot(source.listeners),
 * in iteration order.
 */
package unnamed;

public class NotifyRunnable implements Runnable {
    public final EventSource source;

    public NotifyRunnable(EventSource eventSource) {
        source = eventSource;
    }

    @Override
    public void run() {
        for (EventListener listener : ListUtils.snapshot(source.listeners)) {
            listener.onEvent(source.event);
        }
    }
}
