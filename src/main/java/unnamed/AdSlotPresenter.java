package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * Posts the ad request that AdActionHandler builds to the ad server and hands the
 * reply to the view's onAdLoaded.
 */
public class AdSlotPresenter extends BaseActivityPresenter<AdSlotView> {
    public AdSlotPresenter(Activity activity, AdSlotView view) {
        super(activity, view);
    }

    public void onRequestBuilt(JsonObject request) {
        StrategyService.send(StrategyService.create(activity).adSlot(request), new AdSlotObserver(this));
    }
}
