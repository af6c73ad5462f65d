/*
 * Receives the upload-token reply for UploadPresenter. Each bean goes to the presenter's view
 * through onToken, an error's localized message becomes a toast, and completion does nothing.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 上传凭证交给设置页
 */
public class UploadTokenCallback extends DisposableObserver<DefaultBean> {
    public final UploadPresenter presenter;

    public UploadTokenCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultBean bean) {
        presenter.view.onToken(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
