/*
 * Decides, on each pull-up, whether the activity's presenter fetches another page.
 */
package unnamed;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 上拉加载：请求下一页，已是最后一页时结束加载
 */
public class LoadMoreListener implements OnLoadMoreListener {
    public final StrategyListActivity activity;

    public LoadMoreListener(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        // The page is sent as a string of currentPage. For example, at 2 of 5 the page "2" is
        // requested, while at 5 of 5 the else branch calls d() on the layout.
        if (activity.currentPage < activity.pageCount) {
            activity.presenter.getStrategyPage(activity.title, activity.currentPage + "");
        } else {
            refreshLayout.d();
        }
    }
}
