/*
 * Binds UnlockActivity's views from the inflated layout and routes clicks on four views to
 * listener objects, each built with this binding and the target. Each required lookup throws at
 * bind time if the id is missing or has the wrong type, and the thrown message names the field.
 * unbind clears the target's fields and the four listeners, and it may run only once.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.ZfbClickListener;
import unnamed.WxClickListener;
import unnamed.BackClickListener;
import unnamed.PayClickListener;

public class UnlockActivity_ViewBinding<T extends UnlockActivity> implements Unbinder {
  public T target;

  public View zfbView;

  public View wxView;

  public View backView;

  public View payView;

  @UiThread
  public UnlockActivity_ViewBinding(final T target, View source) {
    // The target is kept for unbind, which sets it to null to mark the bindings as cleared.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'", RelativeLayout.class);
    // The method rows are fetched once as a plain View to attach a click listener, then cast to
    // LinearLayout for the field. Both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.findRequiredViewAsType(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    // Kept here so unbind can detach this view's listener later.
    zfbView = view;
    view.setOnClickListener(new ZfbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.findRequiredViewAsType(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new WxClickListener(this, target));
    target.ivZfbC = Utils.findRequiredViewAsType(source, R.id.iv_zfb_c, "field 'ivZfbC'", ImageView.class);
    target.ivWxC = Utils.findRequiredViewAsType(source, R.id.iv_wx_c, "field 'ivWxC'", ImageView.class);
    // The back row and the pay button only get listeners; no field of the target holds them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new PayClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mViewPager = null;
    target.mViewPagerContainer = null;
    target.llZfb = null;
    target.llWx = null;
    target.ivZfbC = null;
    target.ivWxC = null;

    // Clearing each listener before dropping the view reference means the views no longer hold
    // listener objects built with the target.
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
