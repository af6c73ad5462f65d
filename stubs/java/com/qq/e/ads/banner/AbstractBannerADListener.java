package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (优量汇) banner listener base: callers override the abstract pair and call the rest.
 */
public abstract class AbstractBannerADListener {
    public abstract void onADReceiv();

    public abstract void onNoAD(AdError adError);

    public void onADExposure() {
    }

    public void onADClosed() {
    }

    public void onADClicked() {
    }

    public void onADLeftApplication() {
    }

    public void onADOpenOverlay() {
    }

    public void onADCloseOverlay() {
    }
}
