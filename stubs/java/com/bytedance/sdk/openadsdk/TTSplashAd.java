package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Pangle's (穿山甲) splash ad: a plain view. Once on screen it reports onAdShow and, after
 * {@link #SHOW_MS} ms, onAdTimeOver; a tap on it is onAdClicked.
 */
public class TTSplashAd {
    public static final long SHOW_MS = 5000;

    public final TextView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("开屏广告");
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdNative.interactionType));
        // No skip button is drawn, so onAdSkip never comes, unlike Pangle's splash view with its
        // skip button; detaching cancels pending callbacks.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> listener.onAdShow(v, TTAdNative.interactionType));
                handler.postDelayed(() -> listener.onAdTimeOver(), SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
