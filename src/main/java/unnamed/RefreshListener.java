/*
 * Pull-to-refresh handler that resets the strategy list activity's items, paging and ad
 * bookkeeping, then requests page "0" for the same title.
 */
package unnamed;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新：清空列表和广告位置，从第 0 页重新请求
 */
public class RefreshListener implements OnRefreshListener {
    public final StrategyListActivity activity;

    public RefreshListener(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        activity.items.clear();
        // The adapter can be null, in which case no notification is sent; the list is cleared
        // first, so the adapter redraws it empty.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.currentPage = 0;
        activity.nextAdIndex = 1;
        activity.gdtAdIndex = 1;
        activity.adPositions.clear();
        activity.adIndexes.clear();
        activity.presenter.getStrategyPage(activity.title, "0");
    }
}
