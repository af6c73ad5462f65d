package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

public interface UserNameView extends BaseView {
    /**
     * Adds a single event to BaseView, delivering the loaded bean.
     */
    void onBeanLoaded(DefaultBean beanData);
}
