/*
 * List adapter for map categories that binds each item's name into the row's tv_name view. The row
 * layout comes from the caller, and the context argument is not kept.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.CategoryBean;

import java.util.List;

/**
 * The map categories, one row each with its name.
 */
public class TagAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public TagAdapter(Context context, int layoutResId, List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
