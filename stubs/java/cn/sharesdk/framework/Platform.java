package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a ShareSDK platform: the platform's app is not installed here, so each share is recorded in
 * {@link #shares} and ends in the listener's onError on the main thread.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;
    public static final List<ShareParams> shares = new ArrayList<>();

    public final String name;
    public PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        params.platform = name;
        shares.add(params);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " 客户端未安装"));
            }
        });
    }

    /** What to share: a web page (share type 4) with its title, text, picture and link. */
    public static class ShareParams {
        public String platform;
        public String title;
        public String text;
        public String imageUrl;
        public String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShareType(int shareType) {
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
