/*
 * Unlock click handler that adds nothing to MapViewClickListener, handing the binding and fragment
 * to its constructor.
 */
package unnamed;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class UnlockClickListener extends MapViewClickListener {
    public UnlockClickListener(MapFragment_ViewBinding binding, MapFragment target) {
        super(binding, target);
    }
}
