package unnamed;

/**
 * 总线上的消息：1 用户信息变了，3 地图已解锁
 */
public class Event {
    public final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
