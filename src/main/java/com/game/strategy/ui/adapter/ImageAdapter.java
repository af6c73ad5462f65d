/*
 * Shows each string in the list as an image in an item_image row, loaded with Glide.
 */
package com.game.strategy.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The string itself is the Glide source, so entries must be something Glide can load, such
        // as a URL.
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.image));
    }
}
