/*
 * Shares to WeChat Moments the same content as the WeChat listener, changing only the platform
 * name and the event id and label.
 */
package unnamed;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.game.strategy.ui.fragment.MyFragment;

/**
 * 分享到朋友圈点击事件，分享内容与微信的相同。
 */
public class PyqShareClickListener extends WechatShareClickListener {

    public PyqShareClickListener(MyFragment fragment) {
        super(fragment);
        platformName = WechatMoments.NAME;
        eventId = "share_pyq";
        eventLabel = "点击分享到朋友圈按钮";
    }
}
