/*
 * Forwards a debounced tap to the about screen's onViewClicked. ButterKnife's base class ignores
 * repeat taps that arrive before the main thread re-enables clicks after the first one.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.AboutActivity;
import com.game.strategy.ui.activity.AboutActivity_ViewBinding;

public class AboutBackClickListener extends DebouncingOnClickListener {
    public final AboutActivity target;

    public AboutBackClickListener(AboutActivity_ViewBinding binding, AboutActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
