/*
 * Shares to QQ the same content as the WeChat listener; only the platform name and the event id
 * and label differ.
 */
package unnamed;

import cn.sharesdk.tencent.qq.QQ;

import com.game.strategy.ui.fragment.MyFragment;

/**
 * 分享到QQ点击事件，分享内容与微信的相同。
 */
public class QqShareClickListener extends WechatShareClickListener {

    public QqShareClickListener(MyFragment fragment) {
        super(fragment);
        platformName = QQ.NAME;
        eventId = "share_qq";
        eventLabel = "点击分享到QQ按钮";
    }
}
