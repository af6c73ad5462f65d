/*
 * Binds CityBean items to item_city rows, showing the city name plus its first character in a
 * separate view, and collapses the row completely when the city name is empty.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.CityBean;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public ContentAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        // getCity() must not be null; the non-empty check also keeps substring(0, 1) in range,
        // e.g. "Lyon" gives "L".
        if (!item.getCity().equals("")){
            helper.setText(R.id.tvCity, item.getCity());
            helper.setText(R.id.tv_t, item.getCity().substring(0, 1));
            // Visibility and height are restored here because a recycled row may have been
            // collapsed by an earlier empty item.
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.getView(R.id.content).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            LinearLayout content = (LinearLayout)helper.getView(R.id.content);
            content.setVisibility(View.GONE);
            content.getLayoutParams().height=0;
        }

    }
}
