/*
 * Hands the server's reply to saving the avatar key to the presenter's view. An error's localized
 * message is shown as a toast, and completion needs no action.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 保存头像的结果交给设置页
 */
public class HeadKeyCallback extends DisposableObserver<DefaultBean> {
    public final UploadPresenter presenter;

    public HeadKeyCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultBean bean) {
        presenter.view.onHeadKeySaved(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
