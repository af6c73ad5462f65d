/*
 * Passes each ad-slot reply from an RxJava stream to the presenter's view. A failure becomes a
 * toast of the error's localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.ad.AdSlotBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 广告接口的应答交给 AdSlotPresenter 的 view
 */
public class AdSlotObserver extends DisposableObserver<AdSlotBean> {
    /**
     * The view is read from this presenter at each event.
     */
    public final AdSlotPresenter presenter;

    public AdSlotObserver(AdSlotPresenter presenter) {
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
