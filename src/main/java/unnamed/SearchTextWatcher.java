/*
 * Reacts to edits of a search box in one of two modes, set by the constructor that built it: map
 * mode hands the text to the map fragment, and search mode swaps panels and asks the presenter for
 * suggestions.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.fragment.MapFragment;

/**
 * 输入时给出搜索建议；清空时回到搜索历史。地图页：输入的关键词交给地图
 */
public class SearchTextWatcher implements TextWatcher {
    public SearchActivity searchActivity;
    public MapFragment mapFragment;

    public SearchTextWatcher(SearchActivity activity) {
        searchActivity = activity;
    }

    public SearchTextWatcher(MapFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only one of the two fields is ever set. Map mode gets the untrimmed text, even when it
        // is empty.
        if (mapFragment != null) {
            mapFragment.searchKeyword(s.toString());
            return;
        }
        String keyword = s.toString().trim();
        // Whitespace-only input counts as empty, so it shows the history panel and sends no
        // request.
        boolean typing = !keyword.isEmpty();
        searchActivity.rvSearch.setVisibility(typing ? View.VISIBLE : View.GONE);
        searchActivity.llSearchHotHistory.setVisibility(typing ? View.GONE : View.VISIBLE);
        if (typing) {
            searchActivity.isSearch = false;
            searchActivity.presenter.search(keyword);
        }
    }
}
