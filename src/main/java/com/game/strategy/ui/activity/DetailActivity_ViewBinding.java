/*
 * Binds DetailActivity's title, text and image list views by id and sets a listener on the back
 * view that carries both the binding and the activity; unbind detaches that listener and nulls
 * every field it set, on the activity and on itself.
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

import unnamed.DetailBackClickListener;

/**
 * 攻略详情
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
    public T target;

    public View viewBack;

    @UiThread
    public DetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        // Fails with an error naming onViewClicked if rl_back is absent from the layout; the view
        // is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DetailBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled last, a repeated unbind throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvName = null;
        target.rvImage = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }


}
