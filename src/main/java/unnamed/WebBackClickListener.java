/*
 * Debounced click listener that passes each click it accepts to WebActivity.onViewClicked. It
 * keeps only the activity, not the view binding it is given.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.WebActivity;
import com.game.strategy.ui.activity.WebActivity_ViewBinding;

public class WebBackClickListener extends DebouncingOnClickListener {
    public final WebActivity target;

    public WebBackClickListener(WebActivity_ViewBinding binding, WebActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
