/*
 * Butter Knife click listener that forwards each click passing its debounce to
 * MyFragment.onViewClicked; the binding is stored, but doClick does not use it.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class MyFragmentClickAction extends DebouncingOnClickListener {
    public final MyFragment_ViewBinding binding;
    public final MyFragment fragment;

    public MyFragmentClickAction(MyFragment_ViewBinding myFragment_ViewBinding, MyFragment myFragment) {
        this.binding = myFragment_ViewBinding;
        this.fragment = myFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
