/*
 * Base class for the app's fragments. onCreateView caches the hosting activity as context and
 * inflates getLayoutId. onViewCreated then calls initViews, so subclasses can look up views in the
 * inflated tree.
 */
package com.game.strategy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 所有 Fragment 的基类：加载布局，在子类绑定控件之后调用 initViews
 */
public abstract class BaseFragment<P> extends Fragment {
    public P presenter;
    public Context context;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // false: the fragment manager attaches the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 子类在 super.onCreateView 之后才绑定控件
        initViews();
    }
}
