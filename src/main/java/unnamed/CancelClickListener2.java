package unnamed;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class CancelClickListener2 extends MapViewClickListener {
    public CancelClickListener2(MapFragment_ViewBinding binding, MapFragment target) {
        super(binding, target);
    }
}
