package unnamed;

import android.app.Activity;

public class StrategyPresenter extends BaseActivityPresenter<StrategyBeanListener> implements StrategyCallback{

    /**
     * Each presenter owns its own StrategyApi instance.
     */
    public StrategyApi api=new StrategyApi();

    public StrategyPresenter(Activity activity, StrategyBeanListener view) {
        super(activity, view);
    }

    public void loadDetail(String id, String apiURl) {

        // The result comes back through a StrategyApiCallback that wraps this presenter.
        api.requestDetail(id,apiURl,new StrategyApiCallback(this));
    }

}
