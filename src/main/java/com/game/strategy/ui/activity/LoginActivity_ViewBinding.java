/*
 * Binds LoginActivity's two input fields, get-code button, consent checkbox and login button by
 * id, and gives the get-code and back views their own click listeners, each built with this
 * binding and the activity. unbind clears both listeners and nulls every field it set, so the
 * activity no longer holds the views.
 */
package com.game.strategy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.strategy.R;

import unnamed.GetCodeClickListener;
import unnamed.LoginBackClickListener;

/**
 * 登录
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    public T target;

    public View viewGetCode;
    public View viewBack;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the tvGetCode field and the click handler, so the view is cast to
        // Button separately; the description names both uses for the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", Button.class);
        viewGetCode = view;
        // Kept in viewGetCode so unbind can remove this listener.
        view.setOnClickListener(new GetCodeClickListener(this, target));
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new LoginBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is nulled at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.checkbox = null;
        target.btLogin = null;

        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
