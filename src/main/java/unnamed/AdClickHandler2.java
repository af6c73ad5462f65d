package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * A presenter despite its name: posts the ad request that AdActionHandler builds to the ad server and hands the
 * reply to the view's onAdLoaded.
 */
public class AdClickHandler2 extends BaseActivityPresenter<SplashView> {
    public AdClickHandler2(Activity activity, SplashView view) {
        super(activity, view);
    }

    public void onRequestBuilt(JsonObject request) {
        StrategyService.send(StrategyService.create(activity).adSlot(request), new AdSlotObserver(this));
    }
}
