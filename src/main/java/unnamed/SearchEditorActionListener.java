/*
 * Handles the keyboard's search action in the search activity: saves the trimmed keyword to
 * history, redraws the history, sets isSearch and asks the presenter to search.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.game.strategy.ui.activity.SearchActivity;

/**
 * 键盘上的"搜索"：记下关键字，搜索并打开第一个结果
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = v.getText().toString().trim();
        // Any other action, or a blank keyword, returns false and leaves the event to default
        // handling; for example, "  " trims to empty.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) {
            return false;
        }
        activity.historyHelper.add(keyword);
        activity.showHistory();
        activity.isSearch = true;
        activity.presenter.search(keyword);
        return true;
    }
}
