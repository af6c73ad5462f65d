/*
 * Observer for a single strategy request: the loaded bean goes to the detail presenter's view, and
 * a failure becomes a toast of the error's localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.StrategyBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 攻略详情交给 DetailPresenter 的 view
 */
public class StrategyLoadCallback extends DisposableObserver<StrategyBean> {
    public final DetailPresenter presenter;

    public StrategyLoadCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StrategyBean bean) {
        presenter.view.onStrategyLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
