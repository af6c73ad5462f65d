package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.bean.AdviceBean;
import com.game.strategy.ui.fragment.StrategyFragment;

/**
 * Opens the list screen for a tapped advice item, unless the stored count is high enough to reload
 * the fragment instead.
 */
public class AdviceItemClickListener implements BaseQuickAdapter.c {
    public final StrategyFragment fragment;

    public AdviceItemClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int count=PrefsHelper.getInt("count",fragment.context);
        // Counts of 14 or more store the tapped index and reload the fragment instead of opening a
        // screen.
        if(count>13){
            fragment.index=i;
            StrategyFragment.reloadFragment(fragment);
        }else{
            // The item is taken by position from the adapter. Its title goes to the new screen as
            // the "title" extra.
            AdviceBean.DataBean dataBean = (AdviceBean.DataBean) baseQuickAdapter.a().get(i);
            fragment.startActivity(new Intent(fragment.context, StrategyListActivity.class)
                    .putExtra("title",dataBean.getTitle()));
        }
    }
}
