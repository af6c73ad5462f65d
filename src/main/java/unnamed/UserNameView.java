package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

public interface UserNameView extends BaseListener {
    /**
     * Adds a single event to BaseListener, delivering the loaded bean.
     */
    void onBeanLoaded(DefaultBean beanData);
}
