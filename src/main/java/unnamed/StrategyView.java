/*
 * View contract for the strategy page, extending BaseView, with one callback per loaded bean type;
 * observers such as StrategyTypesObserver call them after StrategyService.send.
 */
package unnamed;

import com.game.strategy.ui.bean.AdviceBean;
import com.game.strategy.ui.bean.DefaultListBean;
import com.game.strategy.ui.bean.NewStrategyBean;
import com.game.strategy.ui.bean.NewStrategyDetailBean;

/**
 * 攻略页：推荐攻略、攻略类型、最新攻略和一篇最新攻略的内容到达时回调
 */
public interface StrategyView extends BaseView {
    void onAdviceLoaded(AdviceBean bean);

    void onStrategyTypesLoaded(DefaultListBean bean);

    void onNewStrategyLoaded(NewStrategyBean bean);

    void onDetailLoaded(NewStrategyDetailBean bean);
}
