/*
 * Connects StrategyListActivity's layout to its public fields: the title text, the list, the
 * refresh layout and the web view. It also sets a click listener on the back row, built with this
 * binding and the target. All four fields must exist in the layout, or construction throws. unbind
 * nulls them, removes the back listener and clears target, so it may run only once.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ListBackClickListener;

public class StrategyListActivity_ViewBinding<T extends StrategyListActivity> implements Unbinder {
    public T target;

    public View backView;

    @UiThread
    public StrategyListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvWebview = Utils.findRequiredViewAsType(source, R.id.rv_webview, "field 'rvWebview'", RecyclerView.class);
        // The refresh layout bound here is the one initData uses for its refresh listeners.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new ListBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rvWebview = null;
        target.refresh = null;
        target.webView = null;

        // Clearing the listener drops the view's hold on this binding and the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
