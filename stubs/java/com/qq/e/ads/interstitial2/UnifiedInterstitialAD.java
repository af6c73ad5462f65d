package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (优量汇) interstitial. With no ad network here loadAD answers onNoAD unless a test sets
 * {@link #fill}. A filled ad loads (onADReceive, onVideoCached); show opens a plain dialog (onADOpened,
 * onADExposure); a tap on it is onADClicked, closing it is onADClosed.
 */
public class UnifiedInterstitialAD {
    public static boolean fill;

    public final Activity activity;
    public final UnifiedInterstitialADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        TextView ad = new TextView(activity);
        ad.setText("插屏广告");
        ad.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }
}
