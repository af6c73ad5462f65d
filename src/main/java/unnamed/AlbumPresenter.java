package unnamed;

import android.app.Activity;

public class AlbumPresenter extends BaseActivityPresenter<AlbumView> implements ActivityCallbacks {

    public RequestManager requestManager;

    public AlbumPresenter(Activity activity, AlbumView view) {
        super(activity, view);
        requestManager = new RequestManager();
    }

    public void loadAlbumDetail(String id) {
        requestManager.fetch(id, new AlbumDetailCallback(this));
    }

    public void loadAlbums(String title) {
        requestManager.upload(title, new AlbumListCallback(this));
    }
}
