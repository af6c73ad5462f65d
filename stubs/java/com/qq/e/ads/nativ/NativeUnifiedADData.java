package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GDT's (优量汇) self-rendered native ad data: an image ad (pattern 1) with a title and no pictures
 * to fetch. Once bound to its views it reports onADExposed, a tap on one of them onADClicked; it has no video.
 */
public class NativeUnifiedADData {
    public final String title;
    public NativeADEventListener eventListener;

    public NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "广告";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public int getAdPatternType() {
        return 1;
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
        listener.onVideoError(new AdError(2, "没有视频"));
    }
}
