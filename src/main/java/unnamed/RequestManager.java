package unnamed;

/**
 * 图集的请求：upload 按类型取图集列表，fetch 按 id 取图集详情
 */
public class RequestManager {
    public void upload(String title, AlbumListCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).albums(title), callback);
    }

    public void fetch(String id, AlbumDetailCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).album(id), callback);
    }
}
