/*
 * Wires MyFragment's layout to its fields and click targets. The constructor looks up views by id
 * in source and stores five of them in the fragment's fields. It attaches listeners to seven
 * views, keeping each of those views here so they can be detached later. unbind reverses this: it
 * clears the five fields, removes and drops the seven listeners, then clears target so a second
 * unbind throws. The description strings passed to Utils name the field or method in the error
 * raised when a required view is missing or has the wrong type.
 */
package com.game.strategy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.AboutClickListener;
import unnamed.LoginClickListener;
import unnamed.MyFragmentClickAction;
import unnamed.MyFragmentClickListener;
import unnamed.ShareClickListener;
import unnamed.SettingClickListener;
import unnamed.UserClickListener;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its already-cleared
     * marker.
     */
    public T target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    public View rlShareView;

    public View rlUserView;

    public View rlSettingView;

    public View rlYinsiView;

    public View rlAboutView;

    public View rlUnlockView;

    public View tvLoginView;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts; an absent id or a view of another class
        // fails at once, naming ivHead.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        // Views that are both fields and click targets are found first as plain View and then
        // cast, so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // Each listener is built with this binding and the target fragment.
        view.setOnClickListener(new LoginClickListener(this, target));
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        rlSettingView = view;
        view.setOnClickListener(new SettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_unlock, "field 'rlUnlock' and method 'onViewClicked'");
        target.rlUnlock = Utils.castView(view, R.id.rl_unlock, "field 'rlUnlock'", RelativeLayout.class);
        rlUnlockView = view;
        view.setOnClickListener(new MyFragmentClickAction(this, target));
        // The share, about, user and privacy rows have no field on the fragment, only a listener.
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        rlShareView = view;
        view.setOnClickListener(new ShareClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        rlAboutView = view;
        view.setOnClickListener(new AboutClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
        rlUserView = view;
        view.setOnClickListener(new UserClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onViewClicked'");
        rlYinsiView = view;
        view.setOnClickListener(new MyFragmentClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; MyFragment.onDestroyView calls this once per view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvLogin = null;
        target.tvUsername = null;
        target.rlSetting = null;
        target.rlUnlock = null;

        // Listeners are detached before the references are dropped, so the views no longer keep
        // listeners that were built with this binding and the target.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        rlUnlockView.setOnClickListener(null);
        rlUnlockView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlUserView.setOnClickListener(null);
        rlUserView = null;
        rlYinsiView.setOnClickListener(null);
        rlYinsiView = null;

        // Cleared last, after all other fields, so the null check above marks a finished unbind.
        this.target = null;
    }
}
