package unnamed;

import com.game.strategy.ui.bean.StrategyBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 攻略详情交给 AdRequestActivity 的 view
 */
public class AdLoadCallback extends DisposableObserver<StrategyBean> {
    public final AdRequestActivity presenter;

    public AdLoadCallback(AdRequestActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StrategyBean bean) {
        ((AdRequestView) AdRequestActivity.getView(presenter)).onStrategyLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        AdRequestActivity.getViewForCallback(presenter).showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
