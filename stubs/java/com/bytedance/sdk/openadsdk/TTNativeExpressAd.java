package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's (穿山甲) template ad: render() fills its view with a plain text view
 * (onRenderSuccess); once on screen it reports onAdShow, a tap on it onAdClicked (and, for an app-download
 * ad, starts the download). Its one dislike reason is 不感兴趣; the dislike dialog and callback are kept, and
 * the plain view offers no dislike button.
 */
public class TTNativeExpressAd extends TTNativeAd {
    public final FrameLayout view;
    public ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String title, int interactionType) {
        super(context, title, interactionType);
        view = new FrameLayout(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView ad = new TextView(context);
        ad.setText(title);
        ad.setOnClickListener(v -> {
            listener.onAdClicked(view, interactionType);
            download();
        });
        view.removeAllViews();
        view.addView(ad);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(view, interactionType);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view, 330, 0);
    }

    public View getExpressAdView() {
        return view;
    }

    public List<FilterWord> getFilterWords() {
        return Collections.singletonList(new FilterWord("不感兴趣"));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
