/*
 * Passes recommended-strategy data from an RxJava stream to the presenter's view. A failure
 * becomes a toast of the localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.AdviceBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 推荐攻略交给 StrategyPresenter 的 view
 */
public class AdviceObserver extends DisposableObserver<AdviceBean> {
    /**
     * The presenter's view must be a StrategyView, or onNext throws ClassCastException.
     */
    public final StrategyPresenter presenter;

    public AdviceObserver(StrategyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AdviceBean bean) {
        ((StrategyView) presenter.view).onAdviceLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
