/*
 * Debounced click handler that calls the tag activity's no-argument onViewClicked, so the clicked
 * view is not passed on; the binding argument is ignored.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.activity.TagActivity_ViewBinding;

public class TagBackClickListener extends DebouncingOnClickListener {
    public final TagActivity target;

    public TagBackClickListener(TagActivity_ViewBinding binding, TagActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
