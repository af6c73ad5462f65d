/*
 * Binds each album entry to a row from item_strategy_ablum, showing its title and loading its
 * picture with Glide.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.AlbumBean;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AlbumBean.DataBean,BaseViewHolder> {

    /**
     * One date string, set in the constructor, shown on every row instead of a value from the
     * item.
     */
    public String date="";

    public AlbumAdapter(@Nullable List<AlbumBean.DataBean> data,String date) {
        super(R.layout.item_strategy_ablum, data);
        this.date=date;
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.image));
        // Every row gets this same value; if the field changes later, only rows bound after that
        // show the new date.
        helper.setText(R.id.tv_date,date);
    }
}
