/*
 * Shows the strategy home page: a two-column grid of recommended strategies, a flow of strategy
 * type labels and a vertical list of new strategies. initViews sets the layout managers and
 * banner, creates the presenter with this fragment as its view, and starts three loads. Those
 * loads are handled by onAdviceLoaded, onStrategyTypesLoaded and onNewStrategyLoaded. Each list
 * adapter is created once per view and reused for later data, and onDestroyView drops both so the
 * next view builds fresh ones. onDetailLoaded closes the loading dialog, raises the stored "count"
 * by one, and opens the first detail entry's content in WebActivity.
 */
package com.game.strategy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.library.AutoFlowLayout;
import com.game.strategy.R;
import com.game.strategy.base.BaseFragment;
import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.activity.StrategyAdviceActivity;
import com.game.strategy.ui.activity.WebActivity;
import com.game.strategy.ui.adapter.Strategy1Adapter;
import com.game.strategy.ui.adapter.Strategy2Adapter;
import com.game.strategy.ui.bean.AdviceBean;
import com.game.strategy.ui.bean.DefaultListBean;
import com.game.strategy.ui.bean.NewStrategyBean;
import com.game.strategy.ui.bean.NewStrategyDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdviceAdListener;
import unnamed.AdviceItemClickListener;
import unnamed.LoadingDialog;
import unnamed.NewStrategyItemClickListener;
import unnamed.PrefsHelper;
import unnamed.RewardVideoFactory;
import unnamed.RewardVideoLoader;
import unnamed.StrategyAdListener;
import unnamed.StrategyPresenter;
import unnamed.StrategyTypeClickListener;
import unnamed.StrategyView;

public class StrategyFragment extends BaseFragment<StrategyPresenter> implements StrategyView {

    public RecyclerView rvStrategy1;
    public AutoFlowLayout aflStrategyType;
    public RecyclerView rvStrategy2;
    public ImageView ivBanner;
    public Unbinder unbinder;
    /**
     * Full recommendation list from the last load, kept for the fl_more button even though the
     * grid shows at most six.
     */
    public List<AdviceBean.DataBean> adviceList;
    public Strategy1Adapter strategy1Adapter;
    public Strategy2Adapter strategy2Adapter;
    /**
     * Holds the last reward video loader made by startLoader or startAdviceLoader; each call
     * replaces it.
     */
    public RewardVideoLoader loader;
    public int index;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both adapters were bound to the old RecyclerViews. Clearing them makes the next load
        // create new adapters and bind them to the new views.
        strategy1Adapter = null;
        strategy2Adapter = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.fl_more:
                // Passes the full list, not just the six shown; it is null if the last load
                // returned no data.
                startActivity(new Intent(context, StrategyAdviceActivity.class).putExtra("list", (Serializable) adviceList));
                break;
        }
    }

    @Override
    public void onAdviceLoaded(AdviceBean adviceBean) {
        adviceList = adviceBean.getData();
        // A null list returns before touching the grid, leaving the earlier items on screen.
        if (adviceList == null) {
            return;
        }
        // Only the first six entries are shown here
        List<AdviceBean.DataBean> newList = new ArrayList<>();
        // For 9 entries, the first six are copied into a new list. For 4 entries, the loaded list
        // itself goes to the adapter and is shared with adviceList.
        if (adviceList.size() >= 6) {
            for (int i = 0; i < 6; i++) {
                newList.add(adviceList.get(i));
            }
        } else {
            newList = adviceList;
        }

        // The adapter is created and bound once per view, and later loads only swap its data. The
        // item listener is set again on every load.
        if (strategy1Adapter == null) {
            strategy1Adapter = new Strategy1Adapter(newList);
            strategy1Adapter.bindToRecyclerView(rvStrategy1);
        } else {
            strategy1Adapter.setNewData(newList);
        }
        strategy1Adapter.setOnItemClickListener(new AdviceItemClickListener(this));
    }

    @Override
    public void initViews() {
        // The layout managers are set here, before any adapter is bound to these RecyclerViews in
        // the load callbacks.
        rvStrategy1.setLayoutManager(new GridLayoutManager(context, 2));
        rvStrategy2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ivBanner.setImageResource(R.drawable.icon_banner1);
        // A presenter is created on each initViews call, with the hosting activity and this
        // fragment as its view.
        presenter = new StrategyPresenter(getActivity(), this);
        presenter.loadAdvice();
        presenter.loadStrategyTypes();
        presenter.loadNewStrategies();
    }

    public final void startLoader() {
        // Uses StrategyAdListener, while startAdviceLoader uses AdviceAdListener.
        loader = RewardVideoFactory.create(getActivity(), new StrategyAdListener(this));
    }

    /**
     * After 13 recommended strategies, a reward video plays first; when it ends, the list of the
     * strategy at index opens.
     */
    public static void startAdviceLoader(StrategyFragment fragment) {
        fragment.loader = RewardVideoFactory.create(fragment.getActivity(), new AdviceAdListener(fragment));
    }

    @Override
    public void onStrategyTypesLoaded(DefaultListBean defaultListBean) {
        List<String> list = defaultListBean.getData();
        if (list == null) {
            return;
        }
        // An empty list keeps the labels already in the flow layout. A non-empty list calls a() on
        // it before the new labels are added.
        if (list.size() > 0) {
            aflStrategyType.a();
            for (String s : list) {
                View view = View.inflate(context, R.layout.item_album, null);
                TextView tvAlbum = view.findViewById(R.id.text);
                int length = s.length();
                // Labels longer than six characters drop to text size 12: "ABCDEFGH" has length 8
                // and shrinks, while a six-character label keeps the layout's size.
                if (length > 6) {
                    tvAlbum.setTextSize(12);
                }
                tvAlbum.setText(s);
                aflStrategyType.addView(view);
                // The listener is given the label text itself.
                tvAlbum.setOnClickListener(new StrategyTypeClickListener(this, s));
            }
        }
    }

    @Override
    public void onNewStrategyLoaded(NewStrategyBean newStrategyBean) {
        List<NewStrategyBean.DataBean> list = null;
        // A null or empty result leaves the list and its adapter as they were. The item listener
        // is set again on each non-empty load.
        if (newStrategyBean.getData() != null && newStrategyBean.getData().size() != 0) {
            list = newStrategyBean.getData();
            if (strategy2Adapter == null) {
                strategy2Adapter = new Strategy2Adapter(list);
                strategy2Adapter.bindToRecyclerView(rvStrategy2);
            } else {
                strategy2Adapter.setNewData(list);
            }
            strategy2Adapter.setOnItemClickListener(new NewStrategyItemClickListener(this));
        }
    }

    @Override
    public void onDetailLoaded(NewStrategyDetailBean newStrategyDetailBean) {
        // Dismissed first, so the loading dialog closes even when the result is empty and nothing
        // opens.
        LoadingDialog.dismiss();
        if (newStrategyDetailBean.getData() != null && newStrategyDetailBean.getData().size() != 0) {
            // Counts opened details, so a stored 2 becomes 3. MyFragment writes this same key when
            // the "ad" flag is set.
            int count = PrefsHelper.getInt("count", context);
            PrefsHelper.putInt(context, "count", ++count);

            // Only the first entry's content is used, passed as the url extra.
            startActivity(new Intent(context, WebActivity.class).putExtra("url", newStrategyDetailBean.getData().get(0).getContent()));
        }
    }
}
