/*
 * Binds MapFragment's views and routes six click targets to it, following the ButterKnife binding
 * pattern. For each clickable id, the constructor finds the view, casts it into the fragment's
 * field where there is one, keeps the raw view in a field of its own, and attaches a listener
 * given this binding and the target. Plain views are found and typed in one call. unbind nulls the
 * fragment fields, clears each stored listener and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.game.strategy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.AllTagClickListener;
import unnamed.FlItemClickListener;
import unnamed.MapCancelClickListener;
import unnamed.MapViewClickListener;
import unnamed.TagClickListener;
import unnamed.UnlockClickListener;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
    public T target;

    /**
     * There is one field per clicked view, held so unbind can clear its listener; rvView has no
     * matching fragment field.
     */
    public View ivAllTagView;
    public View ivSearchView;
    public View ivTagView;
    public View tvCancelView;
    public View flItemView;
    public View rvView;

    @UiThread
    public MapFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method and appears in the exception if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView, so changing its type in the layout
        // breaks binding at startup.
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new MapViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_all_tag, "field 'ivAllTag' and method 'onViewClicked'");
        target.ivAllTag = Utils.castView(view, R.id.iv_all_tag, "field 'ivAllTag'", ImageView.class);
        ivAllTagView = view;
        view.setOnClickListener(new AllTagClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_tag, "field 'ivTag' and method 'onViewClicked'");
        target.ivTag = Utils.castView(view, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        ivTagView = view;
        view.setOnClickListener(new TagClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new MapCancelClickListener(this, target));
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_item, "field 'flItem' and method 'onViewClicked'");
        target.flItem = Utils.castView(view, R.id.fl_item, "field 'flItem'", FrameLayout.class);
        flItemView = view;
        view.setOnClickListener(new FlItemClickListener(this, target));
        // The rv id is only a click target here, since the fragment keeps no field for it;
        // onViewClicked's R.id.rv case opens the unlock screen.
        view = Utils.findRequiredView(source, R.id.rv, "method 'onViewClicked'");
        rvView = view;
        view.setOnClickListener(new UnlockClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after unbind, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSearch = null;
        target.ivAllTag = null;
        target.ivTag = null;
        target.tvTitle = null;
        target.webView = null;
        target.rlHead = null;
        target.etContent = null;
        target.tvCancel = null;
        target.llSearch = null;
        target.flItem = null;

        // Each listener was given this binding and the target, so clearing it stops the views from
        // keeping them reachable.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivAllTagView.setOnClickListener(null);
        ivAllTagView = null;
        ivTagView.setOnClickListener(null);
        ivTagView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        flItemView.setOnClickListener(null);
        flItemView = null;
        rvView.setOnClickListener(null);
        rvView = null;

        this.target = null;
    }
}
