/*
 * Observer that passes the received bean to the presenter's view and shows any error's localized
 * message as a toast; completion does nothing.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 支付宝订单交给解锁页
 */
public class RequestDataCallback extends DisposableObserver<DefaultBean> {
    public final JsonRequestPresenter presenter;

    public RequestDataCallback(JsonRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DefaultBean bean) {
        presenter.view.onDefaultBean(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
