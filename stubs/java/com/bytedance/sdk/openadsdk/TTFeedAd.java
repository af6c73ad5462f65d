package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's (穿山甲) self-rendered feed ad: an image ad (no video, so no ad view of its own) whose
 * icon and picture are system drawables (no icon while a test clears {@link #icon}). Bound to its views, it
 * reports onAdShow, a tap on a click view onAdClicked, a tap on a creative view onAdCreativeClick (and, for an
 * app-download ad, the download).
 */
public class TTFeedAd extends TTNativeAd {
    public static final String IMAGE = "android.resource://android/drawable/ic_menu_gallery";
    public static final String ICON = "android.resource://android/drawable/sym_def_app_icon";
    public static boolean icon = true;

    TTFeedAd(Context context, String title, int interactionType) {
        super(context, title, interactionType);
    }

    public String getDescription() {
        return "广告";
    }

    public String getSource() {
        return "穿山甲";
    }

    public View getAdView() {
        return null;
    }

    public TTImage getIcon() {
        return icon ? new TTImage(ICON) : null;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(IMAGE));
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                listener.onAdCreativeClick(v, this);
                download();
            });
        }
        container.post(() -> listener.onAdShow(this));
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
