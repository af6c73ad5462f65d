package unnamed;

import com.game.strategy.ui.bean.AlbumDetailBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 图集详情交给 ActivityBridge 的 view
 */
public class RequestCallback extends DisposableObserver<AlbumDetailBean> {
    public final ActivityBridge bridge;

    public RequestCallback(ActivityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onNext(AlbumDetailBean bean) {
        ((ActivityView) ActivityBridge.getCurrentView(bridge)).onAlbumDetailLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        ActivityBridge.getBoundView(bridge).showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
