/*
 * Observer for the strategy types request. The list bean goes to onStrategyTypesLoaded, which
 * needs the presenter's view cast to StrategyView; that view must implement it or the cast throws.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultListBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 攻略类型交给 StrategyPresenter 的 view
 */
public class StrategyTypesObserver extends DisposableObserver<DefaultListBean> {
    public final StrategyPresenter presenter;

    public StrategyTypesObserver(StrategyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultListBean bean) {
        ((StrategyView) presenter.view).onStrategyTypesLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
