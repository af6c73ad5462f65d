/*
 * Wires AboutActivity's views: the constructor looks up the title and version TextViews by id into
 * the activity's fields and attaches a back-click listener, keeping that view so unbind can detach
 * the listener and null every bound reference.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.AboutBackClickListener;

/**
 * 关于
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    public T target;

    public View viewBack;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The description string goes into the error if rl_back is missing from the layout;
        // viewBack is kept so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new AboutBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is nulled at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvVersion = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }


}
