package unnamed;

/**
 * 图集的请求：upload 按类型取图集列表，fetch 按 id 取图集详情
 */
public class RequestManager {
    public void upload(String title, ResponseCallback callback) {
        StrategyService.send(StrategyService.create(callback.bridge.activity).albums(title), callback);
    }

    public void fetch(String id, RequestCallback callback) {
        StrategyService.send(StrategyService.create(callback.bridge.activity).album(id), callback);
    }
}
