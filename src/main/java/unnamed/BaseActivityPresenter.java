/*
 * Holds a screen and its view in public fields that subclasses and their observers read directly.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面 presenter 的基类：持有页面和它的 view
 */
public class BaseActivityPresenter<V extends BaseView> {
    public Activity activity;
    public V view;

    public BaseActivityPresenter(Activity activity, V view) {
        this.activity = activity;
        this.view = view;
    }
}
