/*
 * Hands a loaded strategy detail to the presenter's view, cast to StrategyView, and shows an
 * error's localized message as a toast.
 */
package unnamed;

import com.game.strategy.ui.bean.NewStrategyDetailBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 一篇最新攻略的内容交给 StrategyPresenter 的 view
 */
public class NewStrategyDetailObserver extends DisposableObserver<NewStrategyDetailBean> {
    public final StrategyPresenter presenter;

    public NewStrategyDetailObserver(StrategyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast throws ClassCastException if the presenter's view does not implement StrategyView.
     */
    @Override
    public void onNext(NewStrategyDetailBean bean) {
        ((StrategyView) presenter.view).onDetailLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
