package unnamed;

/**
 * 修改用户名的请求
 */
public class StrategyApi {
    public void requestDetail(String phone, String userName, StrategyApiCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).updateUserName(phone, userName), callback);
    }
}
