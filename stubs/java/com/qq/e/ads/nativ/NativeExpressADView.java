package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for GDT's (优量汇) template native ad view: render() fills it with a plain text view
 * (onRenderSuccess); once on screen it reports onADExposure, a tap on it onADClicked.
 */
public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD.NativeExpressADListener listener;
    public final BoundData data;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener, String title) {
        super(context);
        this.listener = listener;
        data = new BoundData(title, "广告");
    }

    public BoundData getBoundData() {
        return data;
    }

    public void render() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText(data.title);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listener.onRenderSuccess(this);
    }

    public void setAdSize(ADSize size) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    /** The ad's texts. */
    public static class BoundData {
        public final String title;
        public final String desc;

        public BoundData(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
