/*
 * Covers BannerGG's order of sources. SdkHost leaves GDT and Pangle empty, so by default the SDK's
 * own-API banner loads. With setLoadTT(false) the GDT error arrives instead. A filled GDT banner
 * is passed on as BannerGG's own bv view, and after doCloseBanner a restart loads a new view
 * rather than reusing the closed one.
 */
package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.renvetia.sdk.R;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerGGTest {
    @Test
    public void withNoNetworkAdTheOwnApiBannerLoadsAndWithNoFallbackTheErrorArrives() {
        SdkHost host = new SdkHost();
        AdManager.apiBannerId = "banner";
        new BannerGG(host.activity, host.listener).start();
        await(() -> host.listener.has("onBannerLoad"));
        // Only the own-API banner layout contains iv_banner_ad.
        assertNotNull(host.listener.view.findViewById(R.id.iv_banner_ad));

        BannerGG gg = new BannerGG(host.activity, host.listener);
        gg.setLoadTT(false);
        gg.start();
        // The error text includes the GDT code 1 before the message.
        await(() -> host.listener.has("onBannerError 1: 没有广告"));
    }

    @Test
    public void aFilledGdtBannerIsHandedOver() {
        SdkHost host = new SdkHost();
        UnifiedBannerView.fill = true;
        BannerGG gg = new BannerGG(host.activity, host.listener);
        gg.start();
        await(() -> host.listener.has("onBannerLoad"));
        // The listener receives the same view object that BannerGG holds in bv.
        assertSame(gg.bv, host.listener.view);
        // A single event means no error or fallback callback fired alongside the load.
        assertEquals(1, host.listener.events.size());

        // once closed, a new start loads a new banner, not the destroyed one
        View closed = gg.bv;
        gg.doCloseBanner();
        gg.start();
        // Waits for the second onBannerLoad, from the restart.
        await(() -> host.listener.events.size() == 2);
        assertNotSame(closed, host.listener.view);
        assertSame(gg.bv, host.listener.view);
    }
}
