/*
 * Butter Knife click listener for the recommended-strategy screen. Only the target screen is kept
 * from the two constructor arguments.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.StrategyAdviceActivity;
import com.game.strategy.ui.activity.StrategyAdviceActivity_ViewBinding;

public class AdviceBackClickListener extends DebouncingOnClickListener {
    public final StrategyAdviceActivity target;

    public AdviceBackClickListener(StrategyAdviceActivity_ViewBinding binding, StrategyAdviceActivity target) {
        this.target = target;
    }

    /**
     * Runs only for clicks that DebouncingOnClickListener lets through, so a burst of taps calls
     * onViewClicked once.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
