/*
 * Presenter that builds its own service from the activity and, on each call, requests one page of
 * strategies by title; StrategyPageObserver delivers the page or an error toast to the view.
 */
package unnamed;

import android.app.Activity;

/**
 * 按标题逐页请求攻略
 */
public class StrategyListPresenter extends BaseActivityPresenter<StrategyPageCallback> {
    public StrategyService service;

    public StrategyListPresenter(Activity activity, StrategyPageCallback view) {
        super(activity, view);
        service = StrategyService.create(activity);
    }

    public void getStrategyPage(String title, String page) {
        StrategyService.send(service.strategyPage(title, page), new StrategyPageObserver(this));
    }
}
