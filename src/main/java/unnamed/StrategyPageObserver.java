/*
 * Observer for one strategy page request, created per call by StrategyListPresenter. The page bean
 * goes to onStrategyPageReady on the presenter's view, and a failure goes to a toast of its
 * localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.StrategyPageBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 攻略的一页交给 StrategyListPresenter 的 view
 */
public class StrategyPageObserver extends DisposableObserver<StrategyPageBean> {
    public final StrategyListPresenter presenter;

    public StrategyPageObserver(StrategyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StrategyPageBean bean) {
        presenter.view.onStrategyPageReady(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
