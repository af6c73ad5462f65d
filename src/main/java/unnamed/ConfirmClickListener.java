/*
 * On click, clears the activity's historyHelper, calls a() on aflHistoryContent, then dismisses
 * the dialog, in that order.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.game.strategy.ui.activity.SearchActivity;

/**
 * 删除历史的"确定"：清空搜索历史和它的标签，关闭对话框
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final Dialog dialog;

    public ConfirmClickListener(SearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.historyHelper.clear();
        activity.aflHistoryContent.a();
        dialog.dismiss();
    }
}
