package unnamed;

/**
 * EventBus 的混淆名：a() 取默认总线，a(event) 发送
 */
public final class ST {
    public static final ST bus = new ST();

    public static ST a() {
        return bus;
    }

    public void a(Object event) {
        EventBus.getDefault().post(event);
    }
}
