package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.bean.CategoryBean;

import org.greenrobot.eventbus.EventBus;

/**
 * A picked map category: tells the map (event 6, the category's id) and closes the category screen.
 */
public class TagItemClickListener implements BaseQuickAdapter.c {
    public final TagActivity activity;

    public TagItemClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CategoryBean category = (CategoryBean) baseQuickAdapter.a().get(i);
        EventBus.getDefault().post(new Event(6, category.getId()));
        activity.finish();
    }
}
