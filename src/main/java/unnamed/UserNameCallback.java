/*
 * Receives the rename reply for a StrategyPresenter. onNext casts the presenter's view to
 * UserNameView and passes it the bean, so that view must implement UserNameView or a
 * ClassCastException is thrown. An error's localized message becomes a toast.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 修改用户名的结果交给 StrategyPresenter 的 view
 */
public class UserNameCallback extends DisposableObserver<DefaultBean> {
    public final StrategyPresenter presenter;

    public UserNameCallback(StrategyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultBean bean) {
        ((UserNameView) presenter.view).onBeanLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
