/*
 * Hands the parsed login reply to the presenter's view. An error's localized message is shown as a
 * toast instead, and completion needs no action.
 */
package unnamed;

import com.game.strategy.ui.bean.UserBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 登录结果交给登录页
 */
public class LoginCallback extends DisposableObserver<UserBean> {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserBean bean) {
        presenter.view.onLoginResult(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
