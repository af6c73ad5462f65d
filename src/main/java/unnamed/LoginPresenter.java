/*
 * Builds one service from the activity when constructed and reuses it for both calls. Each reply
 * goes to a new callback bound to this presenter: SendCodeCallback for the code and LoginCallback
 * for the login.
 */
package unnamed;

import android.app.Activity;

/**
 * 登录：发送验证码和用验证码登录
 */
public class LoginPresenter extends BaseActivityPresenter<LoginView> {
    public StrategyService service;

    public LoginPresenter(Activity activity, LoginView view) {
        super(activity, view);
        service = StrategyService.create(activity);
    }

    public void sendCode(String phone) {
        StrategyService.send(service.sendCode(phone), new SendCodeCallback(this));
    }

    public void login(String phone, String code, String deviceId) {
        StrategyService.send(service.login(phone, code, deviceId), new LoginCallback(this));
    }
}
