/*
 * Butter Knife click listener that hands each click to MyFragment.onViewClicked; the debouncing
 * base class calls doClick and ignores rapid repeat clicks.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

public class MyFragmentClickListener  extends DebouncingOnClickListener {
    public final MyFragment fragment;
    public final MyFragment_ViewBinding binding;

    public MyFragmentClickListener(MyFragment_ViewBinding binding, MyFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClicked(v);
    }
}
