/*
 * Binds plain strings to the item_city layout the same way city rows are bound: the text, its
 * first character, and a fully collapsed row for an empty string.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Items must not be null; the empty check keeps substring(0, 1) in range.
        if (!item.equals("")){
            helper.setText(R.id.tvCity, item);
            helper.setText(R.id.tv_t, item.substring(0, 1));
            // Restoring visibility and height undoes a collapse left on a recycled row by an
            // earlier empty string.
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.getView(R.id.content).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            LinearLayout header = (LinearLayout)helper.getView(R.id.content);
            header.setVisibility(View.GONE);
            header.getLayoutParams().height=0;
        }
    }
}
