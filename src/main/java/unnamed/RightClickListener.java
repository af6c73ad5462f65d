/*
 * Butter Knife click listener that keeps only the user-name update activity and passes each
 * accepted, debounced click, with its view, to that activity's onViewClicked.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.UpdateUserNameActivity;
import com.game.strategy.ui.activity.UpdateUserNameActivity_ViewBinding;

public class RightClickListener extends DebouncingOnClickListener {
    public final UpdateUserNameActivity target;

    public RightClickListener(UpdateUserNameActivity_ViewBinding binding, UpdateUserNameActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
