/*
 * Covers the banner API ad's load path: a served banner reaches the listener, its image fills in
 * once the view is attached and a GET track of type 1 follows, while four different failures each
 * add one onBannerError event.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.renvetia.sdk.R;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AdApi;

@RunWith(RobolectricTestRunner.class)
public class BannerApiAdTest {
    @Test
    public void bannerViewReachesTheListenerAndItsShowIsTracked() {
        SdkHost host = new SdkHost();
        AdManager.apiBannerId = "banner";
        new BannerApiAd(host.activity, host.listener).start();

        // The view is only attached after onBannerLoad, and the image is awaited because it loads
        // after the view exists.
        await(() -> host.listener.has("onBannerLoad"));
        host.container.addView(host.listener.view);
        ImageView image = host.listener.view.findViewById(R.id.iv_banner_ad);
        await(() -> image.getDrawable() != null);
        SdkHost.awaitTrack("b1", 1);
        assertEquals("GET", AdApi.tracks("b1", 1).get(0).method);
        // No touch has happened, and both values of the up param read -999.0.
        assertEquals("-999.0,-999.0", AdApi.tracks("b1", 1).get(0).param("up"));
        // The newest request body must carry ad type 1 in its slot info.
        assertEquals("1", AdApi.requests.get(AdApi.requests.size() - 1).getAsJsonObject("adSlotInfoParam").get("adType").getAsString());
    }

    @Test
    public void noIpAnErrorCodeNoDataAndAFailedRequestReachOnBannerError() {
        SdkHost host = new SdkHost();
        // Going offline makes the IP lookup fail before any slot is requested.
        SdkHost.online(host.activity, false);
        new BannerApiAd(host.activity, host.listener).start();
        await(() -> host.listener.has("onBannerError ip获取失败"));

        SdkHost.online(host.activity, true);
        AdManager.apiBannerId = "nope";
        new BannerApiAd(host.activity, host.listener).start();
        await(() -> host.listener.has("onBannerError 广告位不存在:nope"));

        AdManager.apiBannerId = "empty";
        new BannerApiAd(host.activity, host.listener).start();
        await(() -> host.listener.has("onBannerError 广告加载失败，请重新获取"));

        AdManager.testApiUrl = host.server.baseUrl + "gone/";
        new BannerApiAd(host.activity, host.listener).start();
        // Each earlier case added exactly one event, so the fourth comes from the path the server
        // answers with 404; testApiUrl stays pointed there afterwards.
        await(() -> host.listener.events.size() == 4);
        assertTrue(host.listener.events.get(3), host.listener.events.get(3).contains("404"));
    }
}
