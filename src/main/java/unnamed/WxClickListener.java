/*
 * Adds only a constructor that hands the UnlockActivity binding and activity to PayClickListener.
 */
package unnamed;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

public class WxClickListener extends PayClickListener {
    public WxClickListener(UnlockActivity_ViewBinding binding, UnlockActivity target) {
        super(binding, target);
    }
}
