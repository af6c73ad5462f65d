/*
 * Adds nothing to MyFragmentClickAction beyond passing the binding and the fragment up to its
 * constructor.
 */
package unnamed;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class LoginClickListener extends MyFragmentClickAction {
    public LoginClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        super(binding, target);
    }
}
