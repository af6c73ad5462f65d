/*
 * On every call, builds a StrategyService from the callback presenter's activity and sends the
 * rename through it.
 */
package unnamed;

/**
 * 修改用户名的请求
 */
public class UserNameApi {
    public void updateUserName(String phone, String userName, UserNameCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).updateUserName(phone, userName), callback);
    }
}
