/*
 * Binds the user-name screen's back click by passing the view binding and the activity unchanged
 * to RightClickListener.
 */
package unnamed;

import com.game.strategy.ui.activity.UpdateUserNameActivity;
import com.game.strategy.ui.activity.UpdateUserNameActivity_ViewBinding;

public class UpdateBackClickListener extends RightClickListener {
    public UpdateBackClickListener(UpdateUserNameActivity_ViewBinding binding, UpdateUserNameActivity target) {
        super(binding, target);
    }
}
