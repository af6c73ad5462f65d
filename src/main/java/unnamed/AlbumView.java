/*
 * Implemented by the album screen; AlbumListCallback and AlbumDetailCallback call these with each
 * parsed reply.
 */
package unnamed;

import com.game.strategy.ui.bean.AlbumBean;
import com.game.strategy.ui.bean.AlbumDetailBean;

/**
 * 图集页面：图集列表和图集详情到达时回调
 */
public interface AlbumView extends BaseView {
    void onAlbumLoaded(AlbumBean bean);

    void onAlbumDetailLoaded(AlbumDetailBean bean);
}
