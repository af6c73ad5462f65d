/*
 * Callbacks for an interstitial ad: the loaded view, or an error message.
 */
package com.renvetia.sdk.listener;

import android.view.View;

public interface InterstitialListener {
    void onLoad(View view);
    void onError(String msg);
}
