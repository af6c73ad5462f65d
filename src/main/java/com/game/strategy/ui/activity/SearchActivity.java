/*
 * Searches strategy titles: typing and the keyboard's search action go to listeners installed in
 * bindListeners, and the presenter's results arrive in showList. When isSearch is set, the first
 * returned title opens DetailActivity; otherwise the titles fill or refresh the SearchAdapter
 * list. Past searches from SearchHistoryHelper appear as tappable chips, and clearing them goes
 * through a confirm dialog whose buttons get their own listeners. initData may also start a splash
 * ad, skipped when the "ad" preference is set and started only when "adSdk" is set.
 */
package com.game.strategy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.library.AutoFlowLayout;
import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.adapter.SearchAdapter;
import com.game.strategy.ui.bean.DefaultListBean;
import com.game.strategy.ui.bean.SearchBean;
import com.renvetia.sdk.ad_api.BannerApiAd;

import java.util.List;

import unnamed.BannerAdListener;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.DeviceInfo;
import unnamed.HistoryClickListener;
import unnamed.PrefsHelper;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHistoryHelper;
import unnamed.SearchItemClickListener;
import unnamed.SearchPresenter;
import unnamed.SearchTextWatcher;
import unnamed.SplashAdHelper;
import unnamed.SplashAdListener;
import unnamed.StrategyListView;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements StrategyListView {

    public EditText etContent;
    public TextView historySer;
    public AutoFlowLayout aflHistoryContent;
    public RecyclerView rvSearch;
    public LinearLayout llSearchHotHistory;

    public SearchHistoryHelper historyHelper;
    /**
     * Decides what showList does: true opens the first result directly, false shows results as a
     * list; no method in this class assigns it.
     */
    public boolean isSearch = false;
    public int page = 1;
    public SearchAdapter adapter;
    public SplashAdHelper splashAd;
    public ViewGroup container;
    public BannerApiAd bannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        historyHelper = new SearchHistoryHelper(context);
        presenter = new SearchPresenter(this, this);
        showHistory();
        bindListeners();
        // The "ad" flag that LoginActivity stores from ad_pay is checked first and skips all ads,
        // even when "adSdk" is set.
        if (PrefsHelper.getBoolean("ad", context)) {
            return;
        }
        if (PrefsHelper.getBoolean("adSdk", context)) {
            startSplashAd();
        }
    }

    /**
     * 加载广告
     */
    public final void startSplashAd() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // The ad is given the display's full width in pixels, read into a Point by getSize.
        float width = point.x;
        splashAd = new SplashAdHelper(this, "YOUR_AD_POSITION_ID", container, new SplashAdListener(this), 15 * 1000, width, 0);
        splashAd.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showHistory() {
        List<SearchBean> history = historyHelper.getHistory();
        // With null or empty history the chip area is left untouched.
        if (history != null && history.size() > 0) {
            aflHistoryContent.setVisibility(View.VISIBLE);
            aflHistoryContent.a();
            for (SearchBean bean : history) {
                // One chip view is inflated per saved entry, in the order getHistory returns; its
                // click listener gets the activity and the chip's TextView.
                View inflate = View.inflate(this, R.layout.view_search_text, null);
                TextView tvSearchContent = inflate.findViewById(R.id.tv_search_content);
                tvSearchContent.setText(bean.getContent());
                aflHistoryContent.addView(inflate);
                tvSearchContent.setOnClickListener(new HistoryClickListener(this, tvSearchContent));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceInfo.hideKeyboard(etContent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete://删除历史记录
                showDeleteDialog();
                break;
            case R.id.tv_cancel:
                DeviceInfo.hideKeyboard(etContent);
                // Cancel acts in two steps: while results are showing it clears the box and
                // returns to the history panel; only when the list is hidden does it close the
                // screen.
                if (rvSearch.getVisibility() == View.VISIBLE) {
                    etContent.setText("");
                    llSearchHotHistory.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 显示删除历史搜索对话框
     */
    public final void showDeleteDialog() {
        // A new dialog is built on each call; its cancel and confirm listeners both receive the
        // activity and this dialog.
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.show();
    }

    public final void bindListeners() {
        etContent.addTextChangedListener(new SearchTextWatcher(this));
        etContent.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 加载横幅广告
     */
    public final void startBannerAd() {
        // The banner object is created once and reused; later calls only call start again.
        if (bannerAd == null) {
            bannerAd = new BannerApiAd(this, new BannerAdListener(this));
        }
        bannerAd.start();
    }

    @Override
    public void showList(DefaultListBean bean) {
        // A null or empty result changes nothing in list mode; in search mode it only shows the
        // no-content toast.
        if (bean.getData() != null && bean.getData().size() != 0) {
            // In search mode every result after the first is ignored.
            if (isSearch) {
                String keyword = bean.getData().get(0);
                startActivity(new Intent(context, DetailActivity.class).putExtra("title", keyword));
            } else {
                // The adapter is created and bound once and later results replace its data through
                // setNewData; the item listener is set again on every non-empty result.
                if (adapter == null) {
                    adapter = new SearchAdapter(bean.getData());
                    adapter.bindToRecyclerView(rvSearch);
                } else {
                    adapter.setNewData(bean.getData());
                }
                adapter.setOnItemClickListener(new SearchItemClickListener(this));
            }
        } else if (isSearch) {
            //说明搜索完成，但是列表为空
            Toast.makeText(context, "暂无搜索内容", Toast.LENGTH_SHORT).show();
        }
    }
}
