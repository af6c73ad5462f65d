package unnamed;

import com.game.strategy.ui.bean.StrategyBean;

/**
 * AdRequestActivity 的 view：收到攻略详情
 */
public interface AdRequestView extends BaseView {
    void onStrategyLoaded(StrategyBean bean);
}
