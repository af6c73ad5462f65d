package unnamed;

import com.game.strategy.ui.bean.AlbumBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 图集列表交给 ActivityBridge 的 view
 */
public class ResponseCallback extends DisposableObserver<AlbumBean> {
    public final ActivityBridge bridge;

    public ResponseCallback(ActivityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onNext(AlbumBean bean) {
        ((ActivityView) ActivityBridge.getView(bridge)).onAlbumLoaded(bean);
    }

    @Override
    public void onError(Throwable e) {
        ActivityBridge.getAttachedView(bridge).showToast(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {
    }
}
