package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.StrategyFragment;
import com.game.strategy.ui.fragment.StrategyFragment_ViewBinding;

public class MoreFragmentClickListener extends DebouncingOnClickListener {
    public final StrategyFragment target;

    public MoreFragmentClickListener(StrategyFragment_ViewBinding binding, StrategyFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
