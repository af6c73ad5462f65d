/*
 * Shows a city list in a RecyclerView with sticky group headers, a side index bar and one banner
 * header, and opens a detail or search screen on taps. initViews wires the adapter, decoration and
 * index bar, then asks CityPresenter to load data using the second tab's label. The presenter
 * reports back through onDataLoaded, which flattens the names and hands them to loadCities.
 * loadCities rebuilds the cities list and gives that same list to the index bar, the decoration
 * and the adapter so their positions stay aligned. HomePageFragment_ViewBinding fills the view
 * fields when onCreateView binds and clears them in onDestroyView.
 */
package com.game.strategy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.strategy.R;
import com.game.strategy.base.BaseFragment;
import com.game.strategy.ui.activity.DetailActivity;
import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.adapter.ContentAdapter;
import com.game.strategy.ui.bean.CityBean;
import com.game.strategy.ui.bean.DefaultListBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityListView;
import unnamed.CityPresenter;
import unnamed.FirstTabListener;
import unnamed.HomePageAdListener;
import unnamed.HomePageCheckListener;
import unnamed.ItemClickListener;
import unnamed.RewardVideoFactory;
import unnamed.RewardVideoLoader;
import unnamed.ThirdTabListener;

public class HomePageFragment extends BaseFragment<CityPresenter> implements CityListView {
    public RecyclerView rv;
    public IndexBar mIndexBar;
    public TextView mTvSideBarHint;
    public RadioButton rb1;
    public RadioButton rb2;
    public RadioButton rb3;
    /**
     * Starts empty so the adapter and decoration built in initViews have a list before data
     * arrives; loadCities later replaces it with a new list.
     */
    public List<CityBean> cities = new ArrayList<>();

    public LinearLayoutManager layoutManager;
    public SuspensionDecoration suspensionDecoration;
    public ContentAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rv, the index bar and the radio buttons, so nothing may touch them once
        // the view is destroyed.
        unbinder.unbind();
    }


    @Override
    public void initViews() {
        // The manager is kept in a field because loadCities hands it to the index bar.
        rv.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        contentAdapter = new ContentAdapter(cities);
        rv.setAdapter(contentAdapter);

        // The decoration draws sticky headers from the same list the adapter shows, which is why
        // loadCities must update both.
        rv.addItemDecoration(suspensionDecoration = new SuspensionDecoration(context, cities));
        suspensionDecoration.a(getResources().getColor(R.color.white_10));
        suspensionDecoration.b(getResources().getColor(R.color.white_80));
        View header = LayoutInflater.from(context).inflate(R.layout.view_banner, rv, false);
        contentAdapter.addHeaderView(header);
        suspensionDecoration.c(1);
        // The index bar is told of the one banner header added above, so its positions skip it;
        // adding headers means changing this count.
        mIndexBar.setHeaderViewCount(1);

        //点击事件
        contentAdapter.setOnItemClickListener(new ItemClickListener(this));

        presenter = new CityPresenter(getActivity(), this);
        // The first load uses the second tab's label as its query.
        presenter.loadData(rb2.getText().toString());
        rb1.setOnCheckedChangeListener(new FirstTabListener(this));
        rb2.setOnCheckedChangeListener(new HomePageCheckListener(this));
        rb3.setOnCheckedChangeListener(new ThirdTabListener(this));
    }

    public RewardVideoLoader loader;
    public int checkedIndex = 0;

    public final void startLoader() {
        // Each call creates a new loader and replaces the previous reference.
        loader = RewardVideoFactory.create(getActivity(), new HomePageAdListener(this));
    }

    public final void openCityDetail(int position) {
        // position indexes getData() directly, and the chosen city's name goes to DetailActivity
        // as the "title" extra.
        CityBean cityBean = contentAdapter.getData().get(position);
        Intent intentCity = new Intent(context, DetailActivity.class);
        intentCity.putExtra("title", cityBean.getCity());
        startActivity(intentCity);


    }

    public void onViewClicked() {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * 加载并显示城市列表
     *
     * @param provinces 需要加载的城市列表
     */
    public final void loadCities(String[] provinces) {

        // A fresh list replaces the field instead of mutating the old one the adapter holds, and
        // the consumers below then switch to the new list.
        cities = new ArrayList<>();
        for (int i = 0; i < provinces.length; i++) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(provinces[i]);
            cities.add(cityBean);
        }
        //数据处理
        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);//mTvSideBarHint是HintTextView

        //indexbar初始化
        mIndexBar.setmSourceDatas(cities).invalidate();
        // The decoration and adapter get the same list instance the index bar was given, which
        // keeps header tags, index letters and rows in step.
        suspensionDecoration.setmDatas(cities);
        contentAdapter.setNewData(cities);
    }


    @Override
    public void onDataLoaded(DefaultListBean bean) {

        // A missing or empty data list shows a network error toast and leaves the current list
        // untouched.
        if (bean.getData() == null || bean.getData().size() == 0) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        } else {
            // Entries are joined with commas and split again, so an entry that itself holds a
            // comma becomes several cities; data ["A","B,C"] yields A, B and C.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bean.getData().size(); i++) {
                sb.append(bean.getData().get(i));
                if (i != (bean.getData().size() - 1)) {
                    sb.append(",");
                }
            }

            // This local array shadows the cities field, and loadCities builds the field from it.
            String[] cities = sb.toString().split(",");
            loadCities(cities);
        }
    }
}
