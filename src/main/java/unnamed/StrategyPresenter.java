/*
 * Presenter that sends an activity's requests: updateUserName goes through its own UserNameApi,
 * and each load method builds a StrategyService call for the activity and sends it with an
 * observer wrapping this presenter. Results come back through those wrapping callbacks and
 * observers, not as return values, so each call returns before its result arrives.
 */
package unnamed;

import android.app.Activity;

public class StrategyPresenter extends BaseActivityPresenter<BaseView> implements StrategyCallback{

    /**
     * Each presenter owns its own UserNameApi instance.
     */
    public UserNameApi api=new UserNameApi();

    public StrategyPresenter(Activity activity, BaseView view) {
        super(activity, view);
    }

    public void updateUserName(String phone, String userName) {

        // The result comes back through a UserNameCallback that wraps this presenter.
        api.updateUserName(phone,userName,new UserNameCallback(this));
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
