/*
 * Checks the full-screen formats. GDT and Pangle reward videos load, complete and close through
 * the dialog they show. Both report onError when they have no ad. A GDT interstitial shows a
 * dialog when filled and reports onError when empty. Each fill flag is static, so a test turns one
 * on just before the format it expects to load.
 */
package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.tt.RewardVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    /**
     * Waits for onComplete, then clicks the close button in the most recent dialog, the one the
     * video is shown in. It asserts onClose right after the click, so onClose must be delivered
     * synchronously.
     */
    static void watchAndClose(SdkHost host) {
        await(() -> host.listener.has("onComplete"));
        Dialog video = ShadowDialog.getLatestDialog();
        video.findViewById(android.R.id.closeButton).performClick();
        assertTrue(host.listener.has("onClose"));
    }

    @Test
    public void filledRewardVideosShowCompleteAndClose() {
        SdkHost host = new SdkHost();
        RewardVideoAD.fill = true;
        new RewardVideoGG(host.activity, "gdt-reward", host.listener).start();
        watchAndClose(host);
        assertEquals(Arrays.asList("onLoad", "onComplete", "onClose"), host.listener.events);

        // Clears the events so the Pangle sequence is compared on its own.
        host.listener.events.clear();
        TTAdNative.fill = true;
        new RewardVideoManager(host.activity, "tt-reward", host.listener).loadRewardVider();
        watchAndClose(host);
        assertEquals(Arrays.asList("onLoad", "onComplete", "onClose"), host.listener.events);
    }

    @Test
    public void rewardVideosWithNoAdEndInOnError() {
        SdkHost host = new SdkHost();
        new RewardVideoGG(host.activity, "gdt-reward", host.listener).start();
        // The GDT reward error wraps both the code 1 and the message.
        await(() -> host.listener.has("onError onError, error code: 1, error msg: 没有广告"));
        new RewardVideoManager(host.activity, "tt-reward", host.listener).loadRewardVider();
        // The Pangle reward error carries only the message.
        await(() -> host.listener.has("onError 没有广告"));
    }

    @Test
    public void aFilledInterstitialIsShownAndNoAdEndsInOnError() {
        SdkHost host = new SdkHost();
        UnifiedInterstitialAD.fill = true;
        new InterstitialGG("gdt-interstitial", host.activity, host.listener).start();
        await(() -> host.listener.has("onLoad view"));
        // The interstitial is presented in a dialog that is showing once onLoad fires.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onLoad(View) fires, but with a null view, because the ad shows itself.
        assertNull(host.listener.view);

        // The flag is static, so turning it off makes the next GDT interstitial come back empty.
        UnifiedInterstitialAD.fill = false;
        new InterstitialGG("gdt-interstitial", host.activity, host.listener).start();
        await(() -> host.listener.has("onError err 1: 没有广告"));
    }
}
