/*
 * Handles ad events on the home page. Dismissing the ad, an error and a skipped video all continue
 * to the city detail at the fragment's checkedIndex. Close, error and a completed video also reset
 * the stored "count" preference to 0.
 */
package unnamed;

import com.game.strategy.ui.fragment.HomePageFragment;

/**
 * Ad callbacks for HomePageFragment. Close, error and skip open the checked city, and a loaded
 * video is shown.
 */
public class HomePageAdListener implements AdEventListener {

    public final HomePageFragment fragment;

    public HomePageAdListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdReady() {
        // A ready ad is displayed through the fragment's loader.
        fragment.loader.show();
    }

    @Override
    public void onAdClose() {
        PrefsHelper.putInt(fragment.context, "count", 0);
        fragment.openCityDetail(fragment.checkedIndex);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onError(String msg) {
        PrefsHelper.putInt(fragment.context, "count", 0);
        fragment.openCityDetail(fragment.checkedIndex);
    }

    @Override
    public void onVideoComplete() {
        // Resets the counter but does not open the city detail; that happens on close.
        PrefsHelper.putInt(fragment.context, "count", 0);
    }

    @Override
    public void onSkippedVideo() {
        // Opens the detail without resetting the counter.
        fragment.openCityDetail(fragment.checkedIndex);
    }
}
