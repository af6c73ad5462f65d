package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

public class WxClickListener extends DebouncingOnClickListener {
    public final UnlockActivity target;

    public WxClickListener(UnlockActivity_ViewBinding binding, UnlockActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
