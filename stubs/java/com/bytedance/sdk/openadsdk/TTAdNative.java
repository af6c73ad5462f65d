package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Pangle's (穿山甲) ad loader. With no ad network here every load answers onError (no ad) unless
 * a test sets {@link #fill}; filled loads hand over plain ads (as many as the slot asks for) whose interaction
 * type is {@link #interactionType} (2 browser, 3 landing page, 4 app download, 5 phone call). A splash fetch
 * takes {@link #FETCH_MS} ms: a shorter timeout ends in onTimeout.
 */
public class TTAdNative {
    public static boolean fill;
    public static int interactionType = 3;
    public static final int FETCH_MS = 300;
    public static final int NO_AD = 20001;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Only the timeout against FETCH_MS decides a timeout here, with no network involved: a
     * timeout of 200 ends in onTimeout after 200 ms, while one of 3000 answers after 300 ms.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, final int timeout) {
        handler.postDelayed(() -> {
            if (timeout < FETCH_MS) {
                listener.onTimeout();
            } else if (!fill) {
                listener.onError(NO_AD, "没有广告");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, Math.min(timeout, FETCH_MS));
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        handler.post(() -> {
            if (!fill) {
                listener.onError(NO_AD, "没有广告");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTFeedAd(context, "信息流广告 " + (i + 1), interactionType));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(() -> {
            if (!fill) {
                listener.onError(NO_AD, "没有广告");
                return;
            }
            // Both callbacks come in one main-thread message here, while Pangle calls
            // onRewardVideoCached only once the video has downloaded, often well after
            // onRewardVideoAdLoad.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener, "横幅广告");
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener, "信息流广告");
    }

    void loadExpressAds(final AdSlot adSlot, final NativeExpressAdListener listener, final String title) {
        handler.post(() -> {
            if (!fill) {
                listener.onError(NO_AD, "没有广告");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, title + " " + (i + 1), interactionType));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
