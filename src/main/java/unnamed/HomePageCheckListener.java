/*
 * When the watched button becomes checked, asks the fragment's presenter to load data for the
 * current text of the fragment's rb2 button; unchecking does nothing.
 */
package unnamed;

import android.widget.CompoundButton;

import com.game.strategy.ui.fragment.HomePageFragment;

public  class HomePageCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HomePageFragment fragment;

    public HomePageCheckListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
             fragment.presenter.loadData(fragment.rb2.getText().toString());
             }

    }
}
