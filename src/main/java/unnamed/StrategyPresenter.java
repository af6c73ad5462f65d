package unnamed;

import android.app.Activity;

public class StrategyPresenter extends BaseActivityPresenter<BaseListener> implements StrategyCallback{

    /**
     * Each presenter owns its own StrategyApi instance.
     */
    public StrategyApi api=new StrategyApi();

    public StrategyPresenter(Activity activity, BaseListener view) {
        super(activity, view);
    }

    public void loadDetail(String id, String apiURl) {

        // The result comes back through a StrategyApiCallback that wraps this presenter.
        api.requestDetail(id,apiURl,new StrategyApiCallback(this));
    }

    // 攻略页（StrategyView）的请求，结果交给 view

    public void loadAdvice() {
        StrategyService.send(StrategyService.create(activity).advice(), new AdviceObserver(this));
    }

    public void loadStrategyTypes() {
        StrategyService.send(StrategyService.create(activity).strategyTypes(), new StrategyTypesObserver(this));
    }

    public void loadNewStrategies() {
        StrategyService.send(StrategyService.create(activity).newStrategies(), new NewStrategyObserver(this));
    }

    public void loadStrategy(String id) {
        StrategyService.send(StrategyService.create(activity).newStrategy(id), new NewStrategyDetailObserver(this));
    }
}
