/*
 * Binds the search screen. The constructor looks up each required view in source, writes it into
 * the target activity's fields, and wires the delete and cancel buttons to
 * SearchViewClickListener; unbind reverses all of this. findRequiredView throws if an id is
 * missing from the layout, so the layout must hold every id listed here. unbind may run only once:
 * a second call finds target null and throws.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.game.strategy.R;

import unnamed.SearchViewClickListener;

/**
 * 搜索
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    public View viewDelete;
    public View viewCancel;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.historySer = Utils.findRequiredViewAsType(source, R.id.history_ser, "field 'historySer'", TextView.class);
        target.aflHistoryContent = Utils.findRequiredViewAsType(source, R.id.afl_history_content, "field 'aflHistoryContent'", AutoFlowLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.llSearchHotHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_hot_history, "field 'llSearchHotHistory'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        viewDelete = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        // Each button gets its own listener instance, which holds both this binding and the
        // target.
        viewDelete.setOnClickListener(new SearchViewClickListener(this, target));
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel.setOnClickListener(new SearchViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.historySer = null;
        target.aflHistoryContent = null;
        target.rvSearch = null;
        target.llSearchHotHistory = null;
        target.container = null;

        // Removing the listeners stops the views from referencing the target activity.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        // Clearing target last marks the binding as spent; the null check above depends on this.
        this.target = null;
    }
}
