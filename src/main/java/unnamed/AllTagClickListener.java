/*
 * Inherits all click handling from MapViewClickListener, passing the map fragment's binding and
 * target unchanged.
 */
package unnamed;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class AllTagClickListener extends MapViewClickListener {
    public AllTagClickListener(MapFragment_ViewBinding binding, MapFragment target) {
        super(binding, target);
    }
}
