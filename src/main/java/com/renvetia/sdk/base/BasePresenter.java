/*
 * Base presenter that keeps the hosting Activity and a view typed by IBaseView as public fields
 * for subclasses.
 */
package com.renvetia.sdk.base;

import android.app.Activity;

public class BasePresenter<V extends IBaseView> {
    public Activity activity;
    public V view;

    public BasePresenter(Activity activity, V view) {
        this.activity = activity;
        this.view = view;

    }
}
