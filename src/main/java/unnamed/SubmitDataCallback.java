/*
 * Observer for the order request made through JsonRequestPresenter. The prepay bean goes to
 * onWechatBean on the presenter's view, and a failure becomes a toast of its localized message.
 */
package unnamed;

import com.game.strategy.ui.bean.WechatBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 微信预支付信息交给解锁页
 */
public class SubmitDataCallback extends DisposableObserver<WechatBean> {
    public final JsonRequestPresenter presenter;

    public SubmitDataCallback(JsonRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(WechatBean bean) {
        presenter.view.onWechatBean(bean);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
