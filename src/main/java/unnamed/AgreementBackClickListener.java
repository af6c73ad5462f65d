/*
 * Butter Knife click listener for the user-agreement screen.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.UserAgreementActivity;
import com.game.strategy.ui.activity.UserAgreementActivity_ViewBinding;

public class AgreementBackClickListener extends DebouncingOnClickListener {
    public final UserAgreementActivity target;

    /**
     * Only the target screen is kept. Each debounced click calls its onViewClicked, so quick
     * repeat taps count once.
     */
    public AgreementBackClickListener(UserAgreementActivity_ViewBinding binding, UserAgreementActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
