package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (优量汇) banner view. With no ad network here loadAD answers onNoAD unless a test sets
 * {@link #fill}. A filled banner shows a plain view (onADReceive, then onADExposure once it is on screen); a tap on
 * it is onADClicked. One ad, no rotation: setRefresh does nothing.
 */
public class UnifiedBannerView extends FrameLayout {
    public static boolean fill;

    public final UnifiedBannerADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("横幅广告");
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad);
            listener.onADReceive();
            if (isAttachedToWindow()) {
                listener.onADExposure();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
