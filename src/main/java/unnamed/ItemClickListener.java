package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.fragment.HomePageFragment;

/**
 * Opens a tapped home-list entry, or once the stored count is over 13 plays the reward video first.
 */
public class ItemClickListener implements BaseQuickAdapter.c {
    public final HomePageFragment fragment;

    public ItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PrefsHelper.getInt("count", fragment.context) > 13) {
            fragment.checkedIndex = i;
            fragment.startLoader();
        } else {
            fragment.openCityDetail(i);
        }
    }
}
