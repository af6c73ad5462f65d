/*
 * Stores where an ad item was pressed and released in fields of the list screen, so the screen can
 * read them later.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.adapter.WebViewAdAdapter;
import com.game.strategy.ui.bean.ad.AdSlotBean;

/**
 * 记下广告上按下（downX/downY）与抬起（upX/upY）的坐标，供上报宏使用；
 * 绝对坐标的广告取控件在屏幕上的位置。不消费事件，点击照常发生
 */
public class AdTouchListener implements WebViewAdAdapter.AdTouchListener {
    public final StrategyListActivity activity;
    public final AdSlotBean adSlot;
    /**
     * A buffer reused on every touch that getLocationOnScreen fills with x and y, so it needs at
     * least two elements.
     */
    public final int[] screenLocation;

    public AdTouchListener(StrategyListActivity activity, AdSlotBean adSlot, int[] screenLocation) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.screenLocation = screenLocation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // For absolute coordinates both x and y become the view's top-left corner on screen, not
        // the finger's position. Down and up then record the same point unless the view moves.
        if (adSlot.getData().getAds().isAbsoluteCoordinates()) {
            view.getLocationOnScreen(screenLocation);
            x = screenLocation[0];
            y = screenLocation[1];
        }
        // Other actions, such as move or cancel, leave all four fields as they were.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.downX = x;
            activity.downY = y;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.upX = x;
            activity.upY = y;
        }
        return false;
    }
}
