package unnamed;

/**
 * 按标题请求攻略详情
 */
public class AdLoader {
    public void load(String title, AdLoadCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).strategy(title), callback);
    }
}
