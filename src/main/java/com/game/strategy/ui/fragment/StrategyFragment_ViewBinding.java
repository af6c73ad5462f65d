/*
 * Connects StrategyFragment's layout to its four view fields and three click targets. The
 * constructor finds the two RecyclerViews, the AutoFlowLayout and the banner by id and stores them
 * on the target. It then attaches listeners to iv_search, fl_more and fl_more1, keeping each of
 * those views so unbind can detach it. unbind clears the target's fields, removes the listeners
 * and clears the target last, so a second call throws.
 */
package com.game.strategy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.game.strategy.R;

import unnamed.FragmentClickListener;
import unnamed.MoreFragmentClickListener;
import unnamed.SearchClickListener;

public class StrategyFragment_ViewBinding<T extends StrategyFragment> implements Unbinder {
    /**
     * Null after unbind; the guard in unbind checks for that null.
     */
    public T target;

    public View ivSearchView;

    public View flMoreView;

    public View flMore1View;

    @UiThread
    public StrategyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is absent or the view is of another class, naming
        // the field in the error.
        target.rvStrategy1 = Utils.findRequiredViewAsType(source, R.id.rv_strategy1, "field 'rvStrategy1'", RecyclerView.class);
        target.aflStrategyType = Utils.findRequiredViewAsType(source, R.id.afl_strategy_type, "field 'aflStrategyType'", AutoFlowLayout.class);
        target.rvStrategy2 = Utils.findRequiredViewAsType(source, R.id.rv_strategy2, "field 'rvStrategy2'", RecyclerView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        // The three clickable views have no field on the fragment; they are kept here only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new SearchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fl_more, "method 'onViewClicked'");
        flMoreView = view;
        view.setOnClickListener(new FragmentClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fl_more1, "method 'onViewClicked'");
        flMore1View = view;
        view.setOnClickListener(new MoreFragmentClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // StrategyFragment.onDestroyView calls this once per view; a repeated call stops here with
        // the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvStrategy1 = null;
        target.aflStrategyType = null;
        target.rvStrategy2 = null;
        target.ivBanner = null;

        // Each listener is removed before its reference is dropped, since afterwards the view
        // could no longer be reached from here.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        flMoreView.setOnClickListener(null);
        flMoreView = null;
        flMore1View.setOnClickListener(null);
        flMore1View = null;

        this.target = null;
    }
}
