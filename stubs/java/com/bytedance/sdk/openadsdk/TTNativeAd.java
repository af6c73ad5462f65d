package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Pangle's (穿山甲) native ad: a title and an interaction type. An app-download ad (type 4)
 * reports onIdle when its download listener is set, and its download, started by a tap on its download view,
 * runs to half and then finishes {@link #DOWNLOAD_MS} ms later.
 */
public class TTNativeAd {
    public static final long DOWNLOAD_MS = 1000;

    public final Context context;
    public final String title;
    public final int interactionType;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TTAppDownloadListener downloadListener;

    TTNativeAd(Context context, String title, int interactionType) {
        this.context = context;
        this.title = title;
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        if (interactionType == 4) {
            listener.onIdle();
        }
    }

    void download() {
        if (interactionType != 4 || downloadListener == null) {
            return;
        }
        downloadListener.onDownloadActive(2048, 1024, title + ".apk", title);
        handler.postDelayed(() -> downloadListener.onDownloadFinished(2048, title + ".apk", title), DOWNLOAD_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
