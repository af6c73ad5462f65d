/*
 * Click listener that dismisses the dialog it was built with. Both constructors keep only the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.fragment.MyFragment;

/**
 * 对话框的"取消"：关闭对话框
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(SearchActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public CancelClickListener(MyFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
