/*
 * Forwards every touch on the view it is attached to into the unlock activity's mViewPager, so
 * drags there move the pager.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.game.strategy.ui.activity.UnlockActivity;

/**
 * 容器两侧露出的页面也能滑动：触摸交给 ViewPager
 */
public class PagerTouchListener implements View.OnTouchListener {
    public final UnlockActivity activity;

    public PagerTouchListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's own result, so the touch counts as handled only when the pager
        // consumed it.
        return activity.mViewPager.dispatchTouchEvent(event);
    }
}
