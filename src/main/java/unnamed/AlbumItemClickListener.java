package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.activity.AlbumActivity;

/**
 * Opens a tapped album, or once the stored count is over 13 plays the reward video first.
 */
public class AlbumItemClickListener implements BaseQuickAdapter.c {
    public final AlbumActivity activity;

    public AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PrefsHelper.getInt("count", activity.context) > 13) {
            activity.position = i;
            activity.startLoader();
        } else {
            activity.requestDetail(i);
        }
    }
}
