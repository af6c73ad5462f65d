/*
 * Butter Knife debounced click listener that passes each click reaching doClick to
 * StrategyFragment.onViewClicked with the clicked view. The binding reference is kept alongside
 * the fragment, but doClick uses only the fragment.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.StrategyFragment;
import com.game.strategy.ui.fragment.StrategyFragment_ViewBinding;

public class FragmentClickListener extends DebouncingOnClickListener
{
  public final StrategyFragment_ViewBinding binding;
  public final StrategyFragment fragment;

  public FragmentClickListener(StrategyFragment_ViewBinding binding, StrategyFragment fragment)
  {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    this.fragment.onViewClicked(v);
  }
}
