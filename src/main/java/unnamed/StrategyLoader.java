/*
 * Builds a fresh service from the callback presenter's activity on every load.
 */
package unnamed;

/**
 * 按标题请求攻略详情
 */
public class StrategyLoader {
    public void load(String title, StrategyLoadCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).strategy(title), callback);
    }
}
