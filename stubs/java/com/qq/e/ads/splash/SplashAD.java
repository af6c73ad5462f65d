package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (优量汇) splash ad. With no ad network here fetchAndShowIn answers onNoAD unless a test sets
 * {@link #fill}. A filled ad loads (onADLoaded) and shows a plain view in the container (onADPresent,
 * onADExposure), ticks each second for {@link #SHOW_MS} ms and is then dismissed (onADDismissed); a tap on it is
 * onADClicked, a tap on the skip view dismisses it at once.
 */
public class SplashAD {
    public static boolean fill;
    public static final long SHOW_MS = 5000;

    public final Activity activity;
    public final String posId;
    public final View skipContainer;
    public final SplashADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView adView;
    public long left;
    public final Runnable ticker = this::tick;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.skipContainer = skipContainer;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            showAd(container);
        });
    }

    public void showAd(ViewGroup container) {
        if (adView != null) {
            return;
        }
        adView = new TextView(activity);
        adView.setText("开屏广告");
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
        listener.onADExposure();
        left = SHOW_MS;
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> {
                handler.removeCallbacks(ticker);
                dismiss();
            });
        }
        tick();
    }

    void tick() {
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        left -= 1000;
        handler.postDelayed(ticker, 1000);
    }

    void dismiss() {
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
            listener.onADDismissed();
        }
    }
}
