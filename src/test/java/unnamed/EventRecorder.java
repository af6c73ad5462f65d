package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Records the types of the events posted on the default bus while registered. */
public class EventRecorder {
    public final List<Integer> types = new ArrayList<>();

    public EventRecorder() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(Event event) {
        types.add(event.type);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
