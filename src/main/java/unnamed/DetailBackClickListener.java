/*
 * Debounced click handler that forwards a click to DetailActivity.onViewClicked.
 * DebouncingOnClickListener passes the first click to doClick and drops repeats until its guard
 * resets.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.DetailActivity;
import com.game.strategy.ui.activity.DetailActivity_ViewBinding;

public class DetailBackClickListener extends DebouncingOnClickListener {
    public final DetailActivity target;

    public DetailBackClickListener(DetailActivity_ViewBinding binding, DetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
