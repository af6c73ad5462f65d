package unnamed;

import com.game.strategy.ui.bean.ad.AdSlotBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 广告接口的应答交给 AdClickHandler2 的 view
 */
public class AdSlotObserver extends DisposableObserver<AdSlotBean> {
    public final AdClickHandler2 presenter;

    public AdSlotObserver(AdClickHandler2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AdSlotBean bean) {
        presenter.view.onAdLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
