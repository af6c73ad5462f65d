/*
 * Adds only a constructor that hands the MyFragment binding and fragment to MyFragmentClickAction.
 */
package unnamed;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class UserClickListener extends MyFragmentClickAction {
    public UserClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        super(binding, target);
    }
}
