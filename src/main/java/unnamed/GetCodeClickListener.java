/*
 * Passes a debounced click on to LoginActivity.onViewClicked with the clicked view, so the
 * activity can tell its buttons apart. The binding argument is not kept.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.LoginActivity;
import com.game.strategy.ui.activity.LoginActivity_ViewBinding;

public class GetCodeClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public GetCodeClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
