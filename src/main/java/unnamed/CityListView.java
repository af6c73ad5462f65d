/*
 * CityPresenter calls this with a new, empty DefaultListBean when the request fails.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultListBean;

/**
 * 首页列表：一类条目的名称
 */
public interface CityListView {
    void onDataLoaded(DefaultListBean bean);
}
