package unnamed;

import android.app.Activity;
import android.view.View;

import cn.net.dalralor.adsdk.ad.impls.activities.NxAdToolBarView;

/**
 * The toolbar's back button: closes the screen that holds the toolbar.
 */
public class BackButtonFinishListener implements View.OnClickListener {
    public final NxAdToolBarView toolBar;

    public BackButtonFinishListener(NxAdToolBarView toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        ((Activity) toolBar.getContext()).finish();
    }
}
