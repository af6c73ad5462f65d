package com.renvetia.sdk.listener;

/**
 * Splash ad callbacks: no ad (with the reason), shown, clicked, countdown tick, dismissed, exposed and timeout.
 */
public interface SplashListener {
    void onNoAD(String msg);
    void onADShow();
    void onADClicked();
    void onADTick(long seconds);
    void onADDismissed();
    void onADExposured();
    void onTimeout();
}
