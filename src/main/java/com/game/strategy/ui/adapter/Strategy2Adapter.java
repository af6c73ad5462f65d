/*
 * Binds NewStrategyBean entries to item_strategy2 rows with the title, a Glide-loaded image from
 * getSpic, and the getStime text in the date field.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.NewStrategyBean;

import java.util.List;

public class Strategy2Adapter extends BaseQuickAdapter<NewStrategyBean.DataBean, BaseViewHolder> {

    public Strategy2Adapter(@Nullable List<NewStrategyBean.DataBean> data) {
        super(R.layout.item_strategy2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewStrategyBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        Glide.with(mContext).load(item.getSpic()).into((ImageView) helper.getView(R.id.image));
        // Unlike the album list, the date shown here comes from each item rather than one shared
        // value.
        helper.setText(R.id.tv_date,item.getStime());

    }
}
