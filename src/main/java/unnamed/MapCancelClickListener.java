/*
 * Adds no behaviour of its own to MapViewClickListener; its constructor just hands up the binding
 * and the map fragment.
 */
package unnamed;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

public class MapCancelClickListener extends MapViewClickListener {
    public MapCancelClickListener(MapFragment_ViewBinding binding, MapFragment target) {
        super(binding, target);
    }
}
