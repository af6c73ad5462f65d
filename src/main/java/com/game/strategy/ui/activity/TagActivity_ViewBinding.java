/*
 * Connects TagActivity's layout to its public fields: the title text, the category list, and the
 * back row, which gets a click listener built with this binding and the target. A missing view id
 * throws during construction. unbind clears the fields and the listener and may run once only.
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

import unnamed.TagBackClickListener;

public class TagActivity_ViewBinding<T extends TagActivity> implements Unbinder {
    public T target;

    public View backView;

    @UiThread
    public TagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new TagBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rv = null;

        // Removing the listener leaves the view with no reference to this binding or the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
