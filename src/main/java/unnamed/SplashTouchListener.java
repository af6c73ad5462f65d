/*
 * Records touch-down and touch-up coordinates for a splash ad into the activity's shared fields,
 * using either the event position inside the view or the view's screen position, as chosen by the
 * ad's absolute-coordinates flag, then logs all four values.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.game.strategy.ui.activity.SplashActivity;
import com.game.strategy.ui.bean.ad.AdSlotBean;

public class SplashTouchListener implements View.OnTouchListener {

    public final SplashActivity activity;

    public final AdSlotBean adSlot;

    public final int[] screenLocation;

    public SplashTouchListener(SplashActivity activity, AdSlotBean adSlot, int[] screenLocation) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.screenLocation = screenLocation;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Relative mode truncates the event position to int, e.g. x 12.7 becomes 12.
                if (!this.adSlot.getData().getAds().isAbsoluteCoordinates()) {
                    this.activity.downX = (int) event.getX();
                    this.activity.downY = (int) event.getY();
                } else {
                    // Absolute mode stores the view's top-left screen position, not the finger's,
                    // so down and up match unless the view moved; the supplied array needs at
                    // least two slots.
                    view.getLocationOnScreen(this.screenLocation);
                    this.activity.downX = this.screenLocation[0];
                    this.activity.downY = this.screenLocation[1];
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!this.adSlot.getData().getAds().isAbsoluteCoordinates()) {
                    this.activity.upX = (int) event.getX();
                    this.activity.upY = (int) event.getY();
                } else {
                    view.getLocationOnScreen(this.screenLocation);
                    this.activity.upX = this.screenLocation[0];
                    this.activity.upY = this.screenLocation[1];
                }
                break;
            }
        }
        // Runs for every action, including moves, so all four values are logged each time.
        Log.v("splashTouchGDT",
                String.format("downX:%s,downY:%s,upX:%s,upY:%s", this.activity.downX, this.activity.downY, this.activity.upX, this.activity.upY));
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

}
