package com.renvetia.sdk.tt;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Dislike dialog callback that only logs the chosen reason; cancel and refuse do nothing.
 */
public class NativeUnifiedManager$2 implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onSelected(int position, String value) {
        Log.e("1nmob", "dialike" + value);

    }
}
