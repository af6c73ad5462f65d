/*
 * Binds AdviceBean entries to item_strategy1 rows, setting the title text and loading the getSpic
 * image with Glide.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.AdviceBean;

import java.util.List;

public class Strategy1Adapter extends BaseQuickAdapter<AdviceBean.DataBean, BaseViewHolder> {
    public Strategy1Adapter(@Nullable List<AdviceBean.DataBean> data) {
        super(R.layout.item_strategy1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AdviceBean.DataBean item) {
        helper.setText(R.id.tv_strategy, item.getTitle());
        // Glide replaces any pending load on this recycled ImageView, so a reused row does not
        // keep an older image request.
        Glide.with(mContext).load(item.getSpic()).into((ImageView) helper.getView(R.id.iv_strategy));
    }
}
