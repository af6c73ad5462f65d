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

    public WechatShareClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The event is logged before sharing starts, so it counts clicks whether or not the share
        // succeeds.
        MobclickAgent.onEvent(this.fragment.context, "share_wechat", "点击分享到微信按钮");
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(this.fragment.getString(R.string.app_name));
        shareParams.setShareType(4);
        shareParams.setText(this.fragment.getString(R.string.app_name) + "邀请大家一起来玩转塞尔达");
        shareParams.setImageUrl("http://share.example/share_icon.jpg");
        shareParams.setSite("发布分享的网站名称");
        shareParams.setUrl("http://share.example/download/app.apk");
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The fragment receives the platform's success, error and cancel callbacks for this share.
        platform.setPlatformActionListener(this.fragment);
        platform.share(shareParams);
    }

}
