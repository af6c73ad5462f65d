/*
 * Debounced click handler that forwards the clicked view to the search activity's onViewClicked.
 * The binding passed to the constructor is ignored; only the target is kept.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.activity.SearchActivity_ViewBinding;

/**
 * 搜索页的删除历史和取消：交给页面的 onViewClicked
 */
public class SearchViewClickListener extends DebouncingOnClickListener {
    public final SearchActivity target;

    public SearchViewClickListener(SearchActivity_ViewBinding binding, SearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
