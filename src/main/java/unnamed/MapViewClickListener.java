package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.MapFragment;
import com.game.strategy.ui.fragment.MapFragment_ViewBinding;

/**
 * Forwards every click to the fragment's onViewClicked. The binding is stored but not read here.
 */
public class MapViewClickListener extends DebouncingOnClickListener {
    public final MapFragment_ViewBinding binding;
    public final MapFragment fragment;

    public MapViewClickListener(MapFragment_ViewBinding binding, MapFragment fragment) {this.binding = binding; this.fragment = fragment;}

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
