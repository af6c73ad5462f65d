/*
 * Item click handler for the search activity's list that opens DetailActivity, passing the clicked
 * row's data as the "title" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.activity.DetailActivity;
import com.game.strategy.ui.activity.SearchActivity;

/**
 * 点击搜索建议：打开它的详情
 */
public class SearchItemClickListener implements BaseQuickAdapter.c {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row is looked up by position in the adapter's data at click time.
        activity.startActivity(new Intent(activity, DetailActivity.class).putExtra("title", activity.adapter.getData().get(i)));
    }
}
