/*
 * Adds nothing to MyFragmentClickAction; the binding and fragment pass straight to its
 * constructor.
 */
package unnamed;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class AboutClickListener extends MyFragmentClickAction {
    public AboutClickListener(MyFragment_ViewBinding binding, MyFragment target) {
        super(binding, target);
    }
}
