package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class CancelClickListener2 extends DebouncingOnClickListener {
    public final MapFragment target;

    public CancelClickListener2(MapFragment_ViewBinding binding, MapFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
