package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Pangle's (穿山甲) reward video: showRewardVideoAd opens a plain dialog (onAdShow) whose "video"
 * plays {@link #VIDEO_MS} ms (then onRewardVerify with the slot's reward, onVideoComplete); a tap on it is
 * onAdVideoBarClick, and its close button (android.R.id.closeButton) closes it (onAdClose). It downloads
 * nothing, so its download listener is kept and never called.
 */
public class TTRewardVideoAd {
    public static final long VIDEO_MS = 15000;

    public final AdSlot adSlot;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardAdInteractionListener listener;
    public Dialog dialog;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView video = new TextView(activity);
        video.setText("激励视频广告");
        video.setOnClickListener(v -> listener.onAdVideoBarClick());
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        layout.addView(video, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(close);
        Runnable end = () -> {
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
            listener.onVideoComplete();
        };
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            dialog.dismiss();
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
        handler.postDelayed(end, VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
