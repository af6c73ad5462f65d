/*
 * RxJava observer for a StrategyPresenter: each NewStrategyBean goes to the presenter's view cast
 * to StrategyView, an error is shown as a toast of its localized message, and completion does
 * nothing.
 */
package unnamed;

import com.game.strategy.ui.bean.NewStrategyBean;

import io.reactivex.observers.DisposableObserver;

public class NewStrategyObserver extends DisposableObserver<NewStrategyBean> {
    public final StrategyPresenter presenter;

    public NewStrategyObserver(StrategyPresenter strategyPresenter) {
        this.presenter = strategyPresenter;
    }

    @Override
    public void onNext(NewStrategyBean newStrategyBean) {
        ((StrategyView) this.presenter.view).onNewStrategyLoaded(newStrategyBean);
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.view.showToast(th.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
