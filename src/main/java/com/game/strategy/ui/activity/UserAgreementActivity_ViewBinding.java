/*
 * Binds UserAgreementActivity's title and body TextViews and sends clicks on the back row to an
 * AgreementBackClickListener built with this binding and the target. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.AgreementBackClickListener;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  public T target;

  public View backView;

  @UiThread
  public UserAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The back row is not a field on the target. It is kept only as backView so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new AgreementBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvText = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
