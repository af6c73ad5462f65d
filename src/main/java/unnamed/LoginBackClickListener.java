/*
 * Behaves as GetCodeClickListener does: a debounced click goes to LoginActivity.onViewClicked with
 * the clicked view.
 */
package unnamed;

import com.game.strategy.ui.activity.LoginActivity;
import com.game.strategy.ui.activity.LoginActivity_ViewBinding;

public class LoginBackClickListener extends GetCodeClickListener {
    public LoginBackClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        super(binding, target);
    }
}
