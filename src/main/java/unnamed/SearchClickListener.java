/*
 * Butter Knife debounced click listener shared by the home page and the strategy page; the
 * constructor used decides which fragment field is set.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.fragment.HomePageFragment;
import com.game.strategy.ui.fragment.HomePageFragment_ViewBinding;
import com.game.strategy.ui.fragment.StrategyFragment;
import com.game.strategy.ui.fragment.StrategyFragment_ViewBinding;

/**
 * 搜索按钮：打开搜索页
 */
public class SearchClickListener extends DebouncingOnClickListener {
    public HomePageFragment homePage;
    public StrategyFragment strategy;

    public SearchClickListener(HomePageFragment_ViewBinding binding, HomePageFragment target) {
        homePage = target;
    }

    public SearchClickListener(StrategyFragment_ViewBinding binding, StrategyFragment target) {
        strategy = target;
    }

    @Override
    public void doClick(View v) {
        // Each instance sets only one field, so a strategy-page listener returns here, and a
        // home-page one falls through to the no-argument onViewClicked.
        if (strategy != null) {
            strategy.onViewClicked(v);
            return;
        }
        homePage.onViewClicked();
    }
}
