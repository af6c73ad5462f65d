package unnamed;

import android.view.View;

import cn.net.dalralor.adsdk.ad.impls.activities.NxAdToolBarView;

/**
 * The toolbar's back button: hands the click to the toolbar's click listener, if one is set.
 */
public class BackButtonClickListener implements View.OnClickListener {
    public final NxAdToolBarView toolBar;

    public BackButtonClickListener(NxAdToolBarView toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        NxAdToolBarView.ToolbarClickListener listener = toolBar.clickListener;
        if (listener != null) {
            listener.onToolbarClick(v);
        }
    }
}
