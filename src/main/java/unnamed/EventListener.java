package unnamed;

/**
 * Told of an event source's current event.
 */
public interface EventListener {
    void onEvent(Object event);
}
