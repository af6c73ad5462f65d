/*
 * Album screen presenter: each load creates a fresh callback bound to this presenter. Replies
 * reach its view through onAlbumLoaded or onAlbumDetailLoaded.
 */
package unnamed;

import android.app.Activity;

public class AlbumPresenter extends BaseActivityPresenter<AlbumView> implements ActivityCallbacks {

    /**
     * Created once per presenter and shared by both loads.
     */
    public AlbumLoader albumLoader;

    public AlbumPresenter(Activity activity, AlbumView view) {
        super(activity, view);
        albumLoader = new AlbumLoader();
    }

    public void loadAlbumDetail(String id) {
        albumLoader.loadAlbumDetail(id, new AlbumDetailCallback(this));
    }

    public void loadAlbums(String title) {
        albumLoader.loadAlbums(title, new AlbumListCallback(this));
    }
}
