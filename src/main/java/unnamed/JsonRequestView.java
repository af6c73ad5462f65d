/*
 * View side of ordering: it gets the parsed reply of each order call.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;
import com.game.strategy.ui.bean.WechatBean;

/**
 * 下单结果：支付宝的订单串，微信的预支付信息
 */
public interface JsonRequestView extends BaseView {
    void onDefaultBean(DefaultBean bean);

    void onWechatBean(WechatBean bean);
}
