package unnamed;

import com.game.strategy.ui.bean.DefaultListBean;

public interface StrategyListView extends BaseView {

    /**
     * Views extend BaseView and receive one DefaultListBean per call.
     */
    void showList(DefaultListBean info);
}
