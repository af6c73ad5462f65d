/*
 * Runs the search again with the text of the tapped history entry, through the activity's
 * presenter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.game.strategy.ui.activity.SearchActivity;

/**
 * 点击一条搜索历史：再搜一次，打开第一个结果
 */
public class HistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final TextView textView;

    public HistoryClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the search call, so it is already in place by the time the
        // search's results reach the activity.
        activity.isSearch = true;
        activity.presenter.search(textView.getText().toString());
    }
}
