/*
 * Passes the ad-switch reply from an RxJava stream to the view's onAdLoaded. Any failure only
 * calls view.error(), without the throwable.
 */
package unnamed;

import com.game.strategy.ui.bean.ad.AdControlBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 广告开关的结果交给启动页
 */
public class AdControlCallback extends DisposableObserver<AdControlBean> {
    public final AdControlView view;

    public AdControlCallback(AdControlView view) {
        this.view = view;
    }

    @Override
    public void onNext(AdControlBean bean) {
        view.onAdLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        view.error();
    }

    @Override
    public void onComplete() {
    }
}
