/*
 * Shows one strategy article for the title passed in the intent: initData asks the presenter for
 * it, and onStrategyLoaded takes the first result, counts the view in the shared "count"
 * preference, writes its cleaned text into tvName and lists its '#'-separated picture URLs in a
 * RecyclerView.
 */
package com.game.strategy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.adapter.ImageAdapter;
import com.game.strategy.ui.bean.StrategyBean;

import java.util.Arrays;
import java.util.List;

import unnamed.DetailPresenter;
import unnamed.DetailView;
import unnamed.PrefsHelper;

/**
 * 攻略详情
 */
public class DetailActivity extends BaseActivity<DetailPresenter> implements DetailView {
    public TextView tvTitle;
    public TextView tvName;
    public RecyclerView rvImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStrategyLoaded(StrategyBean bean) {
        if (bean.getData() != null && bean.getData().size() != 0) {
            /**
             * 保存攻略点击次数
             */
            int count = PrefsHelper.getInt("count", context);
            PrefsHelper.putInt(context, "count", count + 1);
            StrategyBean.DataBean dataBean = bean.getData().get(0);
            // Each space followed by two ideographic spaces becomes a blank line, and each double
            // space becomes the marker œ; "a  b" becomes "aœb".
            String content = dataBean.getMsg().replaceAll(" \u3000\u3000", "\n\n").replace("  ", "œ");
            int index = content.indexOf("œ");
            // Text before the first marker is dropped and the remaining markers removed, so "aœb"
            // shows "b"; with no marker the index is -1, clamped to 0, so the whole text shows.
            tvName.setText(content.substring(Math.max(index, 0)).replaceAll("œ", ""));
            //图片转list
            String[] s = dataBean.getPic().split("#");
            List<String> list = Arrays.asList(s);
            new ImageAdapter(list).bindToRecyclerView(rvImage);
        }
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        rvImage.setLayoutManager(new LinearLayoutManager(context));
        presenter = new DetailPresenter(this, this);
        presenter.loadStrategy(title);
    }

    public void onViewClicked() {
        finish();
    }
}
