/*
 * Adds nothing to MapViewClickListener; it only passes the binding and the map fragment up to its
 * constructor.
 */
package unnamed;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class FlItemClickListener extends MapViewClickListener {
    public FlItemClickListener(MapFragment_ViewBinding binding, MapFragment target) {
        super(binding, target);
    }
}
