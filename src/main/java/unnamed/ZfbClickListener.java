/*
 * Adds only a constructor, which passes the UnlockActivity binding and activity on to
 * PayClickListener.
 */
package unnamed;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

public class ZfbClickListener extends PayClickListener {
    public ZfbClickListener(UnlockActivity_ViewBinding binding, UnlockActivity target) {
        super(binding, target);
    }
}
