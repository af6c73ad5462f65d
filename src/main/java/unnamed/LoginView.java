/*
 * Adds one callback to BaseView's methods, which gets the login reply as a UserBean.
 */
package unnamed;

import com.game.strategy.ui.bean.UserBean;

/**
 * 登录页：收到登录结果
 */
public interface LoginView extends BaseView {
    void onLoginResult(UserBean bean);
}
