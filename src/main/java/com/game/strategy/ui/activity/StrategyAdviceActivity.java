/*
 * Shows a two-column grid of recommended strategy entries received through the intent's "list"
 * extra, and opens a StrategyListActivity for a chosen entry by passing its title. initData fills
 * the adapter and attaches an item-click listener built with this activity. openStrategyList and
 * startLoader are public entry points that take this activity as context.
 */
package com.game.strategy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.adapter.Strategy1Adapter;
import com.game.strategy.ui.bean.AdviceBean;

import java.util.List;

import unnamed.AdviceAdListener;
import unnamed.AdviceItemClickListener;
import unnamed.RewardVideoFactory;
import unnamed.RewardVideoLoader;

public class StrategyAdviceActivity extends BaseActivity {

    public TextView tvTitle;
    public RecyclerView rvStrategy;

    public Strategy1Adapter adapter;
    public List<AdviceBean.DataBean> adviceList;
    public int index;

    public RewardVideoLoader loader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_advice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("精品攻略推荐");

        rvStrategy.setLayoutManager(new GridLayoutManager(context, 2));

        // The extra is cast without a check. It is null when the intent carries no "list".
        adviceList = (List<AdviceBean.DataBean>) getIntent().getSerializableExtra("list");
        // The adapter is created on the first call only; a later initData hands the new list to
        // the existing adapter.
        if (adapter == null) {
            adapter = new Strategy1Adapter(adviceList);
            adapter.a(rvStrategy);
        } else {
            adapter.a(adviceList);
        }

        adapter.setOnItemClickListener(new AdviceItemClickListener(this));

    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Index is a position in the list returned by adapter.a(). A value outside it throws
     * IndexOutOfBoundsException. The entry's title becomes the "title" extra, which
     * StrategyListActivity reads to request its pages.
     */
    public final void openStrategyList(int index) {
        AdviceBean.DataBean item = adapter.a().get(index);
        startActivity(new Intent(context, StrategyListActivity.class).putExtra("title", item.getTitle()));
    }


    public final void startLoader() {
        // The loader is kept in a field. The listener is built with this activity.
        loader = RewardVideoFactory.create(this, new AdviceAdListener(this));
    }


}
