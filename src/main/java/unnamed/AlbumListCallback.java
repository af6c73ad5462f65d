/*
 * Passes the album list from an RxJava stream to the presenter's view. A failure becomes a toast
 * of the localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.AlbumBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 图集列表交给 AlbumPresenter 的 view
 */
public class AlbumListCallback extends DisposableObserver<AlbumBean> {
    /**
     * Also supplies the activity that AlbumLoader builds the service from.
     */
    public final AlbumPresenter presenter;

    public AlbumListCallback(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AlbumBean bean) {
        presenter.view.onAlbumLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
