package unnamed;

/**
 * greenrobot 的默认 EventBus，getDefault() 与 getInstance() 是同一个
 */
public final class EventBus {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
