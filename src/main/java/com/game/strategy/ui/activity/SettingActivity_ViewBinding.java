/*
 * Binds the settings screen. It fills tvTitle and routes clicks on the back, avatar and username
 * rows to SettingClickListener; unbind clears all of this once and throws if called again.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.SettingClickListener;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  public T target;

  /**
   * The three row views are kept only so unbind can remove their listeners.
   */
  public View backView;

  public View headView;

  public View usernameView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup; findRequiredView throws if an id is missing from the layout.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_username, "method 'onViewClicked'");
    usernameView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    headView.setOnClickListener(null);
    headView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;

    // Nulling target last makes a second unbind throw.
    this.target = null;
  }
}
