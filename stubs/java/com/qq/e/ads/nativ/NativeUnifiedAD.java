package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GDT's (优量汇) self-rendered native ad. With no ad network here loadData answers onNoAD unless a test
 * sets {@link #fill}; a filled load hands onADLoaded the number of plain ads asked for, image ads or, when a test
 * sets {@link #video}, video ads. The video settings are taken and not used.
 */
public class NativeUnifiedAD {
    public static boolean fill;
    public static boolean video;

    public final NativeADUnifiedListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NativeUnifiedAD(Activity activity, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData("自渲染广告 " + (i + 1), video));
            }
            listener.onADLoaded(ads);
        });
    }
}
