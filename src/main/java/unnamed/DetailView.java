/*
 * Because it extends BaseView, the presenter can also reach showToast through it.
 */
package unnamed;

import com.game.strategy.ui.bean.StrategyBean;

/**
 * 攻略详情页：收到攻略详情
 */
public interface DetailView extends BaseView {
    void onStrategyLoaded(StrategyBean bean);
}
