package com.renvetia.sdk.listener;

import android.view.View;

/**
 * Banner callbacks: the banner view to add, or the error message.
 */
public interface BannerListener {
    void onBannerLoad(View view);
    void onBannerError(String msg);
}
