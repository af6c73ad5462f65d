package unnamed;

import com.game.strategy.ui.bean.DefaultListBean;

public interface StrategyListView extends BaseListener {

    /**
     * Views extend BaseListener and receive one DefaultListBean per call.
     */
    void showList(DefaultListBean info);
}
