/*
 * Observer for the send-code request that reacts only to failure, showing the error's localized
 * message as a toast through the login presenter's view; the response body is discarded.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 发送验证码：成功时无事可做，出错时提示
 */
public class SendCodeCallback extends DisposableObserver<DefaultBean> {
    public final LoginPresenter presenter;

    public SendCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultBean bean) {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
