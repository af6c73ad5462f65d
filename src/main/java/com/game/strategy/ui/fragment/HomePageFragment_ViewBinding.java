/*
 * Binds HomePageFragment's views from the inflated layout and wires the search icon's click,
 * following the ButterKnife binding pattern. The constructor looks up each required id and writes
 * the views straight into the fragment's public fields, throwing if an id is missing or of the
 * wrong type. unbind nulls those fields, detaches the click listener and drops the target, so a
 * second call throws.
 */
package com.game.strategy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import unnamed.SearchClickListener;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View ivSearchView;

    @UiThread
    public HomePageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        // The description string names onViewClicked as the method this click is meant for. The
        // listener is given both this binding and the target.
        view.setOnClickListener(new SearchClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; it is null only after unbind, so unbinding twice
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        this.target = null;
    }
}
