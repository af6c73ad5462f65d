/*
 * Binds AlbumActivity's title TextView and album RecyclerView by id and attaches a listener to the
 * back view; unbind reverses this, detaching the listener and nulling the activity's fields and
 * its own references.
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

import unnamed.AlbumBackClickListener;

/**
 * 图集列表
 */
public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
    public T target;

    public View viewBack;

    @UiThread
    public AlbumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        // The listener receives both this binding and the activity; keeping the view in viewBack
        // lets unbind remove it.
        view.setOnClickListener(new AlbumBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rvAlbum = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }


}
