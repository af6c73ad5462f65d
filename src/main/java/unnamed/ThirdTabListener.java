/*
 * Checked-change handler for the home page's third radio button. Only when the button becomes
 * checked does it ask the fragment's presenter to load data keyed by that button's current label.
 */
package unnamed;

import android.widget.CompoundButton;

import com.game.strategy.ui.fragment.HomePageFragment;

/**
 * 选中首页的第三个分类时加载它的条目
 */
public class ThirdTabListener implements CompoundButton.OnCheckedChangeListener {
    public final HomePageFragment fragment;

    public ThirdTabListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.presenter.loadData(fragment.rb3.getText().toString());
        }
    }
}
