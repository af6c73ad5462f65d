/*
 * On click, logs an analytics event, builds share parameters with the app name as title and in the
 * text plus fixed image, site and download links, then shares through the platform named by
 * platformName.
 */
package unnamed;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.game.strategy.ui.fragment.MyFragment;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享到微信点击事件。
 */
public class WechatShareClickListener implements View.OnClickListener {

    public final MyFragment fragment;
    /** 分享到的平台和友盟事件，其他平台的子类换成自己的 */
    public String platformName = Wechat.NAME;
    /**
     * Sent with the analytics event together with eventLabel.
     */
    public String eventId = "share_wechat";
    public String eventLabel = "点击分享到微信按钮";

    public WechatShareClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.fragment.context, eventId, eventLabel);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(this.fragment.getString(R.string.app_name));
        shareParams.setShareType(4);
        shareParams.setText(this.fragment.getString(R.string.app_name) + "邀请大家一起来玩转塞尔达");
        shareParams.setImageUrl("http://share.example/share_icon.jpg");
        shareParams.setSite("发布分享的网站名称");
        shareParams.setUrl("http://share.example/download/app.apk");
        // The platform is looked up by name on each click, so changing platformName before a click
        // changes the target.
        Platform platform = ShareSDK.getPlatform(platformName);
        // The fragment receives the platform's share result callbacks.
        platform.setPlatformActionListener(this.fragment);
        platform.share(shareParams);
    }

}
