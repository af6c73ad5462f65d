/*
 * Relays an ad item's touches to the adapter's current touch listener and returns its result. With
 * no listener set it returns false, so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.game.strategy.ui.adapter.WebViewAdAdapter;

/**
 * 广告条目的触摸交给适配器的广告触摸监听
 */
public class AdTouchHandler implements View.OnTouchListener {
    public final WebViewAdAdapter adapter;

    public AdTouchHandler(WebViewAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return adapter.touchListener != null && adapter.touchListener.onTouch(v, event);
    }
}
