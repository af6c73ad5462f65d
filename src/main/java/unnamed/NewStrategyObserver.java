package unnamed;

import com.game.strategy.ui.bean.NewStrategyBean;

/**
 * onNext hands the bean to the presenter's view. onError shows the throwable's localized message
 * as a toast.
 */
public class NewStrategyObserver extends BaseObserver<NewStrategyBean> {
    public final StrategyPresenter presenter;

    public NewStrategyObserver(StrategyPresenter strategyPresenter) {
        this.presenter = strategyPresenter;
    }

    @Override
    public void onNext(NewStrategyBean newStrategyBean) {
        ((StrategyView) StrategyPresenter.getView(this.presenter)).showStrategy(newStrategyBean);
    }

    @Override
    public void onError(Throwable th) {
        ((StrategyView) StrategyPresenter.getViewForError(this.presenter)).showToast(th.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
