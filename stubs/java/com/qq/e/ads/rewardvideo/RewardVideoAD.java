package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (优量汇) reward video. With no ad network here it answers onError (no ad) unless a test sets
 * {@link #fill}. A filled ad loads (onADLoad, onVideoCached, valid for 30 minutes); showAD opens a plain dialog
 * (onADShow, onADExpose) whose "video" plays {@link #VIDEO_MS} ms (then onReward, onVideoComplete); a tap on it
 * is onADClick, and its close button (android.R.id.closeButton) closes it (onADClose), before or after the end.
 */
public class RewardVideoAD {
    public static boolean fill;
    public static final long VIDEO_MS = 15000;

    public final Activity activity;
    public final RewardVideoADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long expireTimestamp;
    public Dialog dialog;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this(activity, posId, listener, true);
    }

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (!fill) {
                listener.onError(AdError.noAd());
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView video = new TextView(activity);
        video.setText("激励视频广告");
        video.setOnClickListener(v -> listener.onADClick());
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        layout.addView(video, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(close);
        Runnable end = () -> {
            listener.onReward();
            listener.onVideoComplete();
        };
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            dialog.dismiss();
            listener.onADClose();
        });
        dialog.show();
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(end, VIDEO_MS);
    }
}
