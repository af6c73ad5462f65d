package unnamed;

import java.util.List;
import java.util.ArrayList;

/**
 * Something with a current event and the listeners to tell of it.
 */
public class EventSource {
    public final List<EventListener> listeners = new ArrayList<>();
    public Object event;
}
