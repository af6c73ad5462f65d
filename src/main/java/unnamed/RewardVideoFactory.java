package unnamed;

import android.app.Activity;

/**
 * Builds the reward video that a list plays before opening an item once the "count" pref is over 13.
 */
public class RewardVideoFactory {
    public static RewardVideoLoader create(Activity activity, AdEventListener listener) {
        return new RewardVideoLoader(activity, listener);
    }
}
