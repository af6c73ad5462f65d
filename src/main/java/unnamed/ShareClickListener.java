/*
 * Share click handler that adds nothing to MyFragmentClickAction, passing the binding and fragment
 * straight to it.
 */
package unnamed;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class ShareClickListener extends MyFragmentClickAction {
    public ShareClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        super(binding, target);
    }
}
