/*
 * Connects StrategyAdviceActivity's layout to its public fields: the title text, the grid list,
 * and the back row, whose click listener gets both this binding and the target. unbind reverses
 * this and may run once only.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.AdviceBackClickListener;

public class StrategyAdviceActivity_ViewBinding<T extends StrategyAdviceActivity> implements Unbinder {
    public T target;

    public View backView;

    @UiThread
    public StrategyAdviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired calls throw IllegalStateException, naming the given field or
        // method, when the id is missing from source.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvStrategy = Utils.findRequiredViewAsType(source, R.id.rv_strategy, "field 'rvStrategy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new AdviceBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rvStrategy = null;

        // The listener is removed, so the view no longer holds this binding or the target.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
