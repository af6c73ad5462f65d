/*
 * Each request builds its service from the activity of the callback's own presenter, and
 * StrategyService.send delivers the reply to that same callback.
 */
package unnamed;

/**
 * 图集的请求：loadAlbums 按类型取图集列表，loadAlbumDetail 按 id 取图集详情
 */
public class AlbumLoader {
    public void loadAlbums(String title, AlbumListCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).albums(title), callback);
    }

    public void loadAlbumDetail(String id, AlbumDetailCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).album(id), callback);
    }
}
