/*
 * On each scroll-state change, checks the item just before the last visible one and, if it is an
 * ad not yet reported, records its position in activity.adPositions and sends its show tracking.
 * Tracking uses the ad's show URLs when that list is non-null, otherwise its tracks with type 1,
 * and then any post-show URLs. Each call passes the activity's stored touch coordinates, click id
 * and ad listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.adapter.WebViewAdAdapter;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.game.strategy.ui.bean.ad.InforType;

import java.util.List;

public class StrategyListScrollListener extends RecyclerView.OnScrollListener {

    public final StrategyListActivity activity;

    public StrategyListScrollListener(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        Log.i("zzzzzz11",layoutManager.findFirstVisibleItemPosition()+"");
        Log.i("zzzzzz12",layoutManager.findFirstCompletelyVisibleItemPosition()+"");
        Log.i("zzzzzz13",layoutManager.findLastVisibleItemPosition()+"");
        Log.i("zzzzzz14",layoutManager.findLastCompletelyVisibleItemPosition()+"");
        // Replaces the earlier value: the item checked is the one before the last visible.
        // Example: last visible 5 checks item 4; with nothing visible, -1 gives -2, which the
        // range check rejects.
        position = layoutManager.findLastVisibleItemPosition()-1;
        if (activity.adapter != null && activity.adapter.items != null) {
            // 每个广告位置只上报一次
            if (activity.adPositions.contains(position)){
                return;
            }

            if (position < activity.adapter.items.size() && position >= 0)
                if (activity.adapter.items.get(position).getInforType()== InforType.INFOR_TYPE.ad) {
                    // The position is recorded before any tracking call, so this item is not
                    // reported again on later scrolls.
                    activity.adPositions.add(position);
                    // Any item typed as an ad must be an AdsBean, or this cast throws.
                    AdSlotBean.DataBean.AdsBean adsBean = (AdSlotBean.DataBean.AdsBean) activity.adapter.items.get(position);

                    if (adsBean.getShowUrl() != null) {
                        if (adsBean.getShowUrl().size() > 0) {
                            activity.manager.sendTrackGet(adsBean.getShowUrl(),activity.upX,activity.upY,activity.downX,activity.downY,activity.clickId,activity.adListener);
                        }
                    } else{
                        List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks = adsBean.getTracks();
                        activity.manager.sendTrackByType(1,tracks,activity.upX,activity.upY,activity.downX,activity.downY,activity.clickId,activity.adListener);
                    }
                    if (adsBean.getPostShowUrls() != null) {

                            if (adsBean.getPostShowUrls().size() > 0) {
                                activity.manager.sendPostShowTrack(adsBean.getPostShowUrls(),activity.upX,activity.upY,activity.downX,activity.downY,activity.adListener);
                            }

                    }

                }
        }
    }
}
