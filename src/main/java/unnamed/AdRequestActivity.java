package unnamed;

import android.app.Activity;

/**
 * A presenter despite its name; it loads an ad for a position id through AdLoader.
 */
public class AdRequestActivity extends BaseActivityPresenter<AdRequestView> implements AdRequestContract {
    public AdLoader helper;
    public AdRequestActivity(Activity mActivity, AdRequestView mListener) {
        super(mActivity, mListener);
        helper = new AdLoader();
    }

    public static BaseView getView(AdRequestActivity presenter) {
        return presenter.view;
    }

    public static BaseView getViewForCallback(AdRequestActivity presenter) {
        return presenter.view;
    }

    public void requestAd(String posId) {
        // Results arrive through an AdLoadCallback bound to this presenter.
        helper.load(posId, new AdLoadCallback(this));
    }
}
