package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves it here): a RecyclerView
 * adapter over a list, one item layout, header views above the items and item clicks. The one-letter members are
 * the names the tree calls: a(RecyclerView) binds, a(List) sets the data, a() gives it, b(View) sets the view shown
 * instead of the items while there are none, c is the item-click listener, a(adapter) and b(adapter) give the
 * load-more footer and whether its end can be clicked, o() loads more again.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111;
    public static final int EMPTY_VIEW = 0x555;

    public interface c {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * The load-more footer's status, d(): 1 default, 2 loading, 3 failed, 4 no more.
     */
    public static class LoadMoreView {
        public int status = 1;

        public int d() {
            return status;
        }
    }

    public int mLayoutResId;
    public List<T> mData;
    public Context mContext;
    public LinearLayout mHeaderLayout;
    public c mOnItemClickListener;
    public LoadMoreView mLoadMoreView = new LoadMoreView();
    public boolean mEnableLoadMoreEndClick;
    public View mEmptyView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public void a(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void a(List<T> data) {
        setNewData(data);
    }

    public List<T> getData() {
        return mData;
    }

    public List<T> a() {
        return mData;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public static LoadMoreView a(BaseQuickAdapter adapter) {
        return adapter.mLoadMoreView;
    }

    public static boolean b(BaseQuickAdapter adapter) {
        return adapter.mEnableLoadMoreEndClick;
    }

    /**
     * The footer goes back to loading.
     */
    public void o() {
        mLoadMoreView.status = 2;
    }

    /** setEmptyView */
    public void b(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    public void setOnItemClickListener(c listener) {
        mOnItemClickListener = listener;
    }

    private int headers() {
        return mHeaderLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headers() + (showsEmpty() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers() ? HEADER_VIEW : showsEmpty() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == EMPTY_VIEW) {
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            return (K) new BaseViewHolder(mEmptyView);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // 点击位置按数据下标给出，不含头部
            int position = holder.getAdapterPosition() - headers();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.a(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position >= headers() && !showsEmpty()) {
            convert(holder, mData.get(position - headers()));
        }
    }
}
