/*
 * Runnable that sets the stored view's pressed state to false when run, so it can be posted to
 * clear a press highlight later; a null view is skipped.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.listener.SimpleClickListener;

/**
 * 清除视图的按下状态
 */
public class PressedStateReset implements Runnable {

    public final SimpleClickListener.a listener;
    public final View view;

    public PressedStateReset(SimpleClickListener.a listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override public void run() {
        if (view != null) {
            view.setPressed(false);
        }
    }
}
