/*
 * Callbacks for a reward video ad: load, error, completion and close events.
 */
package com.renvetia.sdk.listener;

public interface RewardVideoListener {
    void onLoad();
    void onError(String msg);
    void onComplete();
    void onClose();
}
