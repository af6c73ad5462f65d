package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GDT's (优量汇) self-rendered native ad data: an image ad (pattern 1) or a video ad (pattern 2) with a
 * title, whose icon and picture are system drawables. Once bound to its views it reports onADExposed, a tap on
 * one of them onADClicked; a video ad bound to a media view shows a plain view there and reports it ready and
 * started, an image ad reports a video error.
 */
public class NativeUnifiedADData {
    public static final String IMAGE = "android.resource://android/drawable/ic_menu_gallery";
    public static final String ICON = "android.resource://android/drawable/sym_def_app_icon";

    public final String title;
    public final boolean video;
    public NativeADEventListener eventListener;

    public NativeUnifiedADData(String title, boolean video) {
        this.title = title;
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "广告";
    }

    public List<String> getImgList() {
        return Collections.singletonList(IMAGE);
    }

    public String getIconUrl() {
        return ICON;
    }

    public String getImgUrl() {
        return IMAGE;
    }

    public int getAdPatternType() {
        return video ? 2 : 1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        container.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        if (!video) {
            listener.onVideoError(new AdError(2, "没有视频"));
            return;
        }
        TextView player = new TextView(view.getContext());
        player.setText("视频广告");
        view.removeAllViews();
        view.addView(player);
        listener.onVideoInit();
        listener.onVideoReady();
        listener.onVideoStart();
    }
}
