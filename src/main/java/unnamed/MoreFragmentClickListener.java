/*
 * Adds nothing to FragmentClickListener; its constructor only hands the StrategyFragment binding
 * and target up to it.
 */
package unnamed;

import com.game.strategy.ui.fragment.StrategyFragment;
import com.game.strategy.ui.fragment.StrategyFragment_ViewBinding;

public class MoreFragmentClickListener extends FragmentClickListener {
    public MoreFragmentClickListener(StrategyFragment_ViewBinding binding, StrategyFragment target) {
        super(binding, target);
    }
}
