package unnamed;

/**
 * 总线上的消息：1 用户信息变了，2 头像变了，3 地图已解锁，4 已免广告，5 支付完成，6 地图上选了一个分类（value 为分类 id）
 */
public class Event {
    public final int type;
    public Object value;

    public Event(int type) {
        this.type = type;
    }

    public Event(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
