/*
 * Passes a debounced click on to StrategyListActivity.onViewClicked, which takes no view argument.
 * The binding argument is not kept, and a second quick tap is dropped.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.activity.StrategyListActivity_ViewBinding;

public class ListBackClickListener extends DebouncingOnClickListener {
    public final StrategyListActivity target;

    public ListBackClickListener(StrategyListActivity_ViewBinding binding, StrategyListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
