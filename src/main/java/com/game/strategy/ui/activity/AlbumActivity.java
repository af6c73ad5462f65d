/*
 * Lists albums for a title passed in the intent: initData creates the presenter and asks it for
 * albums, onAlbumLoaded fills a RecyclerView adapter, and requestDetail shows a loading dialog and
 * requests the detail of the album at a given row. onAlbumDetailLoaded then dismisses the dialog,
 * bumps a shared "count" preference and opens WebActivity on the first item's spic URL. Errors
 * arrive in showToast, which also dismisses the dialog.
 */
package com.game.strategy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.adapter.AlbumAdapter;
import com.game.strategy.ui.bean.AlbumBean;
import com.game.strategy.ui.bean.AlbumDetailBean;

import java.util.List;

import unnamed.AlbumAdListener;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumPresenter;
import unnamed.AlbumView;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.RewardVideoFactory;
import unnamed.RewardVideoLoader;

/**
 * 图集列表
 */
public class AlbumActivity extends BaseActivity<AlbumPresenter> implements AlbumView {
    public TextView tvTitle;
    public RecyclerView rvAlbum;

    /**
     * requestDetail reads this, so it must run only after a non-empty onAlbumLoaded; it stays null
     * when the album list is empty.
     */
    public AlbumAdapter adapter;
    /**
     * Taken from the intent extra "title"; used both as the presenter's query and as an
     * AlbumAdapter argument.
     */
    public String title;
    public int position;
    public RewardVideoLoader loader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        rvAlbum.setLayoutManager(new LinearLayoutManager(context));
        // The presenter must exist before loadAlbums. Its results come back through
        // onAlbumLoaded, onAlbumDetailLoaded and showToast.
        presenter = new AlbumPresenter(this, this);
        presenter.loadAlbums(title);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showToast(String errorMsg) {
        super.showToast(errorMsg);
        // An error can arrive while requestDetail's loading dialog is up, so it is dismissed here
        // as well.
        LoadingDialog.dismiss();
    }

    @Override
    public void onAlbumLoaded(AlbumBean bean) {
        List<AlbumBean.DataBean> data = bean.getData();
        // A null or empty list leaves the adapter unset and the RecyclerView blank.
        if (data != null && data.size() != 0) {
            adapter = new AlbumAdapter(data, title);
            adapter.bindToRecyclerView(rvAlbum);
            adapter.setOnItemClickListener(new AlbumItemClickListener(this));
        }
    }

    public final void startLoader() {
        // Held in loader so listeners can read it back.
        loader = RewardVideoFactory.create(this, new AlbumAdListener(this));
    }

    @Override
    public void onAlbumDetailLoaded(AlbumDetailBean bean) {
        LoadingDialog.dismiss();
        /**
         * 保存图集点击次数
         */
        int count = PrefsHelper.getInt("count", context);
        // Read-then-write increment of the same "count" key that DetailActivity bumps; a stored 4
        // becomes 5.
        PrefsHelper.putInt(context, "count", count + 1);
        // Only the first detail entry is used; an empty data list throws here.
        startActivity(new Intent(context, WebActivity.class).putExtra("url", bean.getData().get(0).getSpic()));
    }

    public final void requestDetail(final int position) {
        // position indexes the adapter's current data, so it must be below its size.
        AlbumBean.DataBean bean = adapter.getData().get(position);
        LoadingDialog.show(context);
        presenter.loadAlbumDetail(bean.getId());
    }
}
