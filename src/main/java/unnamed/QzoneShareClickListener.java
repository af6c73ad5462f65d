/*
 * Shares to Qzone the same content as the WeChat listener, with its own platform name, event id
 * and event label.
 */
package unnamed;

import cn.sharesdk.tencent.qzone.QZone;

import com.game.strategy.ui.fragment.MyFragment;

/**
 * 分享到QQ空间点击事件，分享内容与微信的相同。
 */
public class QzoneShareClickListener extends WechatShareClickListener {

    public QzoneShareClickListener(MyFragment fragment) {
        super(fragment);
        platformName = QZone.NAME;
        eventId = "share_qzone";
        eventLabel = "点击分享到QQ空间按钮";
    }
}
