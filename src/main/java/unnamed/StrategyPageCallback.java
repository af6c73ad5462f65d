/*
 * View callback that receives a loaded strategy page.
 */
package unnamed;

import com.game.strategy.ui.bean.StrategyPageBean;

public interface StrategyPageCallback extends BaseView {
    void onStrategyPageReady(StrategyPageBean strategy);
}
