/*
 * Base class for the app's activities. onCreate stores the context and sets the layout from
 * getLayoutId. initData runs later, in onPostCreate, after a subclass's own onCreate has finished
 * looking up its views.
 */
package com.game.strategy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 所有页面的基类：设置布局，在子类绑定控件之后调用 initData
 */
public abstract class BaseActivity<P> extends FragmentActivity {
    public P presenter;
    public Context context;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类在 super.onCreate 之后才绑定控件
        initData();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
