package unnamed;

import com.game.strategy.ui.bean.ad.AdControlBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 广告开关的结果交给启动页
 */
public class AdControlCallback extends DisposableObserver<AdControlBean> {
    public final ThumbnailConsumer consumer;

    public AdControlCallback(ThumbnailConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onNext(AdControlBean bean) {
        consumer.onAdLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        consumer.error();
    }

    @Override
    public void onComplete() {
    }
}
