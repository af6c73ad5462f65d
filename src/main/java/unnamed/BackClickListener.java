/*
 * Inherits all click handling from PayClickListener, passing the unlock screen's binding and
 * target unchanged.
 */
package unnamed;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

public class BackClickListener extends PayClickListener {
    public BackClickListener(UnlockActivity_ViewBinding binding, UnlockActivity target) {
        super(binding, target);
    }
}
