/*
 * Passes an album's detail from an RxJava stream to the presenter's view. A failure becomes a
 * toast of the error's localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.AlbumDetailBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 图集详情交给 AlbumPresenter 的 view
 */
public class AlbumDetailCallback extends DisposableObserver<AlbumDetailBean> {
    /**
     * Also holds the presenter whose activity AlbumLoader uses to build the request.
     */
    public final AlbumPresenter presenter;

    public AlbumDetailCallback(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AlbumDetailBean bean) {
        presenter.view.onAlbumDetailLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
