package unnamed;

import android.app.Activity;

/**
 * DetailActivity's presenter; it loads a strategy's text by title through StrategyLoader.
 */
public class DetailPresenter extends BaseActivityPresenter<DetailView> implements DetailContract {
    public StrategyLoader helper;
    public DetailPresenter(Activity mActivity, DetailView mListener) {
        super(mActivity, mListener);
        helper = new StrategyLoader();
    }

    public void loadStrategy(String title) {
        // Results arrive through a StrategyLoadCallback bound to this presenter.
        helper.load(title, new StrategyLoadCallback(this));
    }
}
