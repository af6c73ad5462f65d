/*
 * View callbacks for an ad-control load: an error, or the loaded AdControlBean.
 */
package unnamed;

import com.game.strategy.ui.bean.ad.AdControlBean;

public interface AdControlView extends BaseView {
    void error();

    void onAdLoaded(AdControlBean bean);
}
