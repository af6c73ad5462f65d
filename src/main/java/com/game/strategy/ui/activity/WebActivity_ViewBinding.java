/*
 * Binds WebActivity's title, WebView and right-side text, and routes clicks on the back row to a
 * WebBackClickListener built with this binding and the target. unbind sets all three fields to
 * null and removes the listener; a second call throws IllegalStateException.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.WebBackClickListener;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  public T target;

  public View backView;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The back row is found but not assigned to any target field. It is held only in backView.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new WebBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.webView = null;
    target.tvRight = null;

    // Removing the listener before dropping backView leaves the back row without a listener built
    // with the target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
