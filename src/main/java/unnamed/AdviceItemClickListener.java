package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.activity.StrategyAdviceActivity;
import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.bean.AdviceBean;
import com.game.strategy.ui.fragment.StrategyFragment;

/**
 * Opens the list screen for a tapped advice item; once the stored count is high enough, after the
 * reward video.
 */
public class AdviceItemClickListener implements BaseQuickAdapter.c {
    public final StrategyFragment fragment;
    public final StrategyAdviceActivity activity;

    public AdviceItemClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public AdviceItemClickListener(StrategyAdviceActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // 推荐列表页：同样过了 13 次先播激励视频
        if (activity != null) {
            if (PrefsHelper.getInt("count", activity.context) > 13) {
                activity.index = i;
                activity.startLoader();
            } else {
                activity.openStrategyList(i);
            }
            return;
        }
        int count=PrefsHelper.getInt("count",fragment.context);
        // Counts of 14 or more store the tapped index and play the reward video, which then opens the
        // screen.
        if(count>13){
            fragment.index=i;
            StrategyFragment.startAdviceLoader(fragment);
        }else{
            // The item is taken by position from the adapter. Its title goes to the new screen as
            // the "title" extra.
            AdviceBean.DataBean dataBean = (AdviceBean.DataBean) baseQuickAdapter.a().get(i);
            fragment.startActivity(new Intent(fragment.context, StrategyListActivity.class)
                    .putExtra("title",dataBean.getTitle()));
        }
    }
}
