/*
 * Builds a sectioned list of categories from two bundled JSON assets. mapcategory.json gives
 * parent categories with their children, and mapcategory-zh.json maps ids to display names.
 * initData flattens each child into a CategoryBean that carries its own id and name plus its
 * parent's id and name, and drops children without a name. The same list feeds both TagAdapter and
 * a SuspensionDecoration. Item clicks go to TagItemClickListener.
 */
package com.game.strategy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.CategoryBean;
import com.game.strategy.ui.bean.MapCategory;
import com.alibaba.fastjson.JSON;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.renvetia.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AssetReader;
import unnamed.TagAdapter;
import unnamed.TagItemClickListener;

public class TagActivity extends BaseActivity {
    public TextView tvTitle;

    public RecyclerView rv;

    public BaseQuickAdapter<CategoryBean, BaseViewHolder> adapter;

    public LinearLayoutManager layoutManager;

    public SuspensionDecoration decoration;

    public List<CategoryBean> categories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("标记");

        layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        List<MapCategory> list = JSON.parseArray(AssetReader.readAsset(this, "mapcategory.json"), MapCategory.class);
        // Parsed as a raw HashMap, so an id with no entry yields a null name.
        HashMap<String, String> zh = JSON.parseObject(AssetReader.readAsset(this, "mapcategory-zh.json"), HashMap.class);
        // Example: a parent with three children, one of which has no name in the map, adds two
        // beans. Both carry the parent's id and its name, which may itself be null.
        for (MapCategory category : list) {
            for (int i = 0; i < category.getChildren().size(); i++) {
                String name = zh.get(category.getChildren().get(i).getId());
                CategoryBean cate = new CategoryBean(category.getChildren().get(i).getId(), name);
                cate.setId1(category.getId());
                cate.setName1(zh.get(category.getId()));

                // Only the child's name is checked; a missing parent name does not drop the entry.
                if (!TextUtils.isEmpty(name)) {
                    categories.add(cate);
                }
            }
        }

        adapter = new TagAdapter(this, R.layout.item_category, categories);
        adapter.a(rv);

        // The decoration gets the same list instance that the adapter shows.
        decoration = new SuspensionDecoration(context, categories);
        rv.addItemDecoration(decoration);
        // Colors come from resources and sizes are converted from dp, so they follow the device's
        // density.
        decoration.a(getResources().getColor(R.color.white_10));
        decoration.b(getResources().getColor(R.color.background))
                .d(DensityUtil.dp2px(context, 16))//标题字体大小
                .e(DensityUtil.dp2px(context, 45))//标题栏高度
                .c(0);

        decoration.a(categories);//数据更新后调用，更新索引
        adapter.b(new View(context));

        adapter.setOnItemClickListener(new TagItemClickListener(this));
    }

    public void onViewClicked() {
        finish();
    }
}
