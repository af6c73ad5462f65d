package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.fragment.StrategyFragment;

/**
 * Opens a tapped new strategy's content, or once the stored count is over 13 plays the reward video first.
 */
public class NewStrategyItemClickListener implements BaseQuickAdapter.c {
    public final StrategyFragment fragment;

    public NewStrategyItemClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PrefsHelper.getInt("count", fragment.context) > 13) {
            fragment.index = i;
            fragment.startLoader();
        } else {
            LoadingDialog.show(fragment.context);
            fragment.presenter.loadStrategy(fragment.strategy2Adapter.getData().get(i).getId());
        }
    }
}
