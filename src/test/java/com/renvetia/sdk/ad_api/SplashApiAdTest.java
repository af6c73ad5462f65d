/*
 * Drives SplashApiAd, the SDK's own-API splash, against the StandInServer. One test runs a full
 * show with its countdown, then checks the request fields, the skip view and the single tracking
 * hit. The other test takes the three load failures in turn: no IP, an unknown slot and an empty
 * reply. Each one must end in exactly one onNoAD and leave the container empty.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

import server.AdApi;

@RunWith(RobolectricTestRunner.class)
public class SplashApiAdTest {
    @Test
    public void showsTheImageCountsDownAndDismisses() {
        SdkHost host = new SdkHost();
        // The "splash" slot is answered with an ad. The second test uses "nope" and "empty" to get
        // the error and no-data replies.
        AdManager.apiSplashId = "splash";
        // The model is set before start so that the request's deviceInfoParam.model carries it.
        ShadowBuild.setModel("Pixel 7");
        View skip = new View(host.activity);
        // The skip view starts hidden, so the later VISIBLE check shows that the ad revealed it.
        skip.setVisibility(View.GONE);
        SplashApiAd ad = new SplashApiAd(host.activity, host.container, host.listener);
        ad.setSkipView(skip);
        ad.start();

        await(() -> host.listener.has("onADDismissed"));
        // Shows four ticks, counting 4 down to 1, between exposure and dismissal.
        assertEquals(Arrays.asList("onADShow", "onADExposured", "onADTick 4", "onADTick 3", "onADTick 2", "onADTick 1",
                "onADDismissed"), host.listener.events);
        // The last request the server received is this splash load.
        JsonObject request = AdApi.requests.get(AdApi.requests.size() - 1);
        // The IP in the request is the one the echo URL returned.
        assertEquals("127.0.0.1", request.get("ip").getAsString());
        assertEquals("3", request.getAsJsonObject("adSlotInfoParam").get("adType").getAsString());
        assertEquals("Pixel 7", request.getAsJsonObject("deviceInfoParam").get("model").getAsString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        ImageView image = (ImageView) host.container.getChildAt(0);
        // The image reaches the ImageView asynchronously, so the test waits for its drawable.
        await(() -> image.getDrawable() != null);
        // The show produced exactly one type-1 hit for ad s1. Its ts param holds only digits, and
        // the hit carries a user agent.
        assertEquals(1, AdApi.tracks("s1", 1).size());
        assertEquals("-999,-999", AdApi.tracks("s1", 1).get(0).param("down"));
        assertTrue(AdApi.tracks("s1", 1).get(0).param("ts").matches("\\d+"));
        assertNotNull(AdApi.tracks("s1", 1).get(0).userAgent);
    }

    @Test
    public void noIpAnErrorCodeAndNoDataEndInOnNoAD() {
        SdkHost host = new SdkHost();
        AdManager.apiSplashId = "splash";
        // Going offline makes the IP lookup fail before any ad request is made.
        SdkHost.online(host.activity, false);
        new SplashApiAd(host.activity, host.container, host.listener).start();
        await(() -> host.listener.has("onNoAD ip获取失败"));

        SdkHost.online(host.activity, true);
        AdManager.apiSplashId = "nope";
        new SplashApiAd(host.activity, host.container, host.listener).start();
        await(() -> host.listener.has("onNoAD 广告位不存在:nope"));

        AdManager.apiSplashId = "empty";
        new SplashApiAd(host.activity, host.container, host.listener).start();
        await(() -> host.listener.has("onNoAD 广告加载失败，请重新获取"));
        // Each of the three attempts added exactly one onNoAD and no show events.
        assertEquals(3, host.listener.events.size());
        // None of the failures added a view to the container.
        assertEquals(0, host.container.getChildCount());
    }
}
