/*
 * Requests one category's entries through StrategyService and hands the outcome to the view.
 * onNext passes the result as it arrives, and onError passes a new empty DefaultListBean, so the
 * view is called on failure as well as on success.
 */
package unnamed;

import android.app.Activity;

import com.game.strategy.ui.bean.DefaultListBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 首页：按分类取条目名称；请求失败时交给 view 一个空结果
 */
public class CityPresenter {
    public final Activity activity;
    public final CityListView view;

    public CityPresenter(Activity activity, CityListView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadData(String category) {
        // StrategyService.send does the subscription; this class keeps no handle to the observer.
        StrategyService.send(StrategyService.create(activity).entries(category), new DisposableObserver<DefaultListBean>() {
            @Override
            public void onNext(DefaultListBean bean) {
                view.onDataLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onDataLoaded(new DefaultListBean());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
