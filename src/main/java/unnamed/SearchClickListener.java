package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.HomePageFragment;
import com.game.strategy.ui.fragment.HomePageFragment_ViewBinding;

/**
 * 搜索按钮：打开搜索页
 */
public class SearchClickListener extends DebouncingOnClickListener {
    public HomePageFragment homePage;

    public SearchClickListener(HomePageFragment_ViewBinding binding, HomePageFragment target) {
        homePage = target;
    }

    @Override
    public void doClick(View v) {
        homePage.onViewClicked();
    }
}
