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
        ((StrategyView) StrategyPresenter.getView(presenter)).onStrategyTypesLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        StrategyPresenter.getViewForError(presenter).showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
