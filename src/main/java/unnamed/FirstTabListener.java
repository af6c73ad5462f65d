/*
 * When the first category tab of the home page becomes checked, asks the fragment's presenter to
 * load data for the text shown on rb1.
 */
package unnamed;

import android.widget.CompoundButton;

import com.game.strategy.ui.fragment.HomePageFragment;

/**
 * 选中首页的第一个分类时加载它的条目
 */
public class FirstTabListener implements CompoundButton.OnCheckedChangeListener {
    public final HomePageFragment fragment;

    public FirstTabListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking is ignored, so only the tab that has just been selected starts a load.
        if (isChecked) {
            fragment.presenter.loadData(fragment.rb1.getText().toString());
        }
    }
}
