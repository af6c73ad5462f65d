/*
 * Checks SplashGG against each source. With GDT and Pangle empty, the own-API splash shows its
 * image with four ticks. A filled GDT splash reports five ticks before dismissal. A filled Pangle
 * splash puts its view in the container, hides the skip view and dismisses after a click.
 */
package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.splash.SplashAD;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashGGTest {
    /**
     * Each test starts from a new host with the own-API splash slot already set.
     */
    static SdkHost host() {
        SdkHost host = new SdkHost();
        AdManager.apiSplashId = "splash";
        return host;
    }

    /**
     * Starts SplashGG with a new skip view and returns it, so a test can check what the ad did to
     * its visibility.
     */
    static View start(SdkHost host) {
        View skip = new View(host.activity);
        new SplashGG(host.activity, host.container, skip, host.listener).start();
        return skip;
    }

    @Test
    public void withNoNetworkAdTheOwnApiSplashShows() {
        SdkHost host = host();
        start(host);
        await(() -> host.listener.has("onADDismissed"));
        // The own API counts down from 4.
        assertEquals(Arrays.asList("onADShow", "onADExposured", "onADTick 4", "onADTick 3", "onADTick 2", "onADTick 1",
                "onADDismissed"), host.listener.events);
        // The own-API splash shows its image as the container's first child.
        assertTrue(host.container.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void aFilledGdtSplashIsPresentedWithItsCallbacks() {
        SdkHost host = host();
        SplashAD.fill = true;
        start(host);
        await(() -> host.listener.has("onADDismissed"));
        // The GDT splash counts down from 5, one tick more than the own API.
        assertEquals(Arrays.asList("onADShow", "onADExposured", "onADTick 5", "onADTick 4", "onADTick 3", "onADTick 2",
                "onADTick 1", "onADDismissed"), host.listener.events);
    }

    @Test
    public void aFilledPangleSplashGoesInTheContainer() {
        SdkHost host = host();
        TTAdNative.fill = true;
        View skip = start(host);
        // Waits for onADShow alone, because the Pangle splash is dismissed only after the click
        // below.
        await(() -> host.listener.has("onADShow"));
        assertEquals("开屏广告", ((TextView) host.container.getChildAt(0)).getText().toString());
        // The Pangle splash hides the skip view.
        assertEquals(View.GONE, skip.getVisibility());
        // Clicking the Pangle view reports onADClicked, then onADDismissed.
        host.container.getChildAt(0).performClick();
        await(() -> host.listener.has("onADDismissed"));
        assertEquals(Arrays.asList("onADShow", "onADClicked", "onADDismissed"), host.listener.events);
    }
}
