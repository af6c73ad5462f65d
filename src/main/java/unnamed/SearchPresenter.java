/*
 * Presenter that sends a keyword search through the strategy service and hands the resulting list,
 * or the error message, to the view.
 */
package unnamed;

import android.app.Activity;

import com.game.strategy.ui.bean.DefaultListBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 搜索：标题含关键字的条目
 */
public class SearchPresenter extends BaseActivityPresenter<StrategyListView> {
    public SearchPresenter(Activity activity, StrategyListView view) {
        super(activity, view);
    }

    public void search(String keyword) {
        // StrategyService.send subscribes this observer to the call built for the current
        // activity; the list goes to showList, errors go to a toast, and completion is ignored.
        StrategyService.send(StrategyService.create(activity).search(keyword), new DisposableObserver<DefaultListBean>() {
            @Override
            public void onNext(DefaultListBean bean) {
                view.showList(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
