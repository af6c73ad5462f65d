/*
 * Debounced click handler that forwards a click to exactly one owner's onViewClicked. Which owner
 * depends on the constructor used: the SettingActivity binding constructor stores the activity,
 * and the MyFragment binding constructor stores the fragment and nulls the activity fields.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.SettingActivity;
import com.game.strategy.ui.activity.SettingActivity_ViewBinding;
import com.game.strategy.ui.fragment.MyFragment;
import com.game.strategy.ui.fragment.MyFragment_ViewBinding;

/**
 * Routes clicks bound by SettingActivity_ViewBinding (or MyFragment_ViewBinding) to its owner's onViewClicked.
 */
public class SettingClickListener extends DebouncingOnClickListener {
    /**
     * Set only by the activity constructor; the fragment constructor stores null here.
     */
    public final SettingActivity_ViewBinding binding;

    /**
     * 委托具体操作的实现
     */
    public final SettingActivity mSettingActivity;

    public SettingClickListener(SettingActivity_ViewBinding binding, SettingActivity settingActivity) {
        this.binding = binding;
        this.mSettingActivity = settingActivity;
    }

    /**
     * 我的页的设置入口，点击交给 MyFragment.onViewClicked
     */
    public MyFragment fragment;

    /**
     * The MyFragment binding itself is not kept; only the fragment is stored for dispatch.
     */
    public SettingClickListener(MyFragment_ViewBinding binding, MyFragment fragment) {
        this.binding = null;
        this.mSettingActivity = null;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // A non-null fragment takes precedence. Otherwise the activity set by the first
        // constructor handles the click.
        if (fragment != null) {
            fragment.onViewClicked(view);
            return;
        }
        mSettingActivity.onViewClicked(view);
    }
}
