/*
 * Checks the Together* classes, which ask the sources together. An own-API ad that is ready is
 * held back until the read time passes. A filled GDT ad is delivered before the read time. When no
 * source has an ad, a timeout error arrives. TogetherSplash is also shown to take the GDT slot id
 * from the settings at start and to show the own-API image.
 */
package com.renvetia.sdk.together_request;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.renvetia.sdk.R;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TogetherTest {
    @Test
    public void bannerTakesTheOwnApiAdAtTheReadTimeAGdtAdBeforeItAndEndsInATimeoutWithNone() {
        SdkHost host = new SdkHost();
        AdManager.apiBannerId = "banner";
        TogetherBanner banner = new TogetherBanner(host.activity, host.listener);
        // A read time of 60000 ms holds the own-API banner back after it loads.
        banner.setReadTime(60000);
        banner.start();
        // nativeLoadState becomes 1 once the own-API banner has loaded, but nothing has been
        // delivered yet.
        await(() -> banner.nativeLoadState == 1);
        assertTrue(host.listener.events.isEmpty());
        // Jumping the looper clock 60 s passes the read time, and the held banner is delivered.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertNotNull(host.listener.view.findViewById(R.id.iv_banner_ad));

        UnifiedBannerView.fill = true;
        TogetherBanner gdt = new TogetherBanner(host.activity, host.listener);
        // With the default read time, a filled GDT banner arrives as the second event.
        gdt.start();
        await(() -> host.listener.events.size() == 2);
        // The listener receives the GDT view held in unifiedBannerView.
        assertSame(gdt.unifiedBannerView, host.listener.view);

        UnifiedBannerView.fill = false;
        // With GDT empty and the own-API slot empty, only the timeout can end the load.
        AdManager.apiBannerId = "empty";
        new TogetherBanner(host.activity, host.listener).start();
        await(() -> host.listener.has("onBannerError 超时"));
    }

    @Test
    public void nativeTakesTheOwnApiAdAtTheReadTimeAGdtAdBeforeItAndEndsInATimeoutWithNone() {
        SdkHost host = new SdkHost();
        AdManager.apiInforId = "infor";
        TogetherNative ads = new TogetherNative(host.activity, host.listener);
        ads.setReadTime(60000);
        ads.start();
        // adLoaded becomes 1 when the own-API beans have loaded, still before the read time.
        await(() -> ads.adLoaded == 1);
        assertTrue(host.listener.events.isEmpty());
        // Passing the 60 s read time releases the held beans.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("平民阵容推荐", host.listener.beans.get(0).getTitle());

        // with no count set, GDT is still asked for one ad
        NativeExpressAD.fill = true;
        TogetherNative gdt = new TogetherNative(host.activity, host.listener);
        gdt.start();
        await(() -> host.listener.events.size() == 2);
        assertEquals("信息流广告 1", host.listener.beans.get(0).getTitle());

        NativeExpressAD.fill = false;
        AdManager.apiInforId = "empty";
        new TogetherNative(host.activity, host.listener).start();
        // The native timeout is reported through onAdError with code -1.
        await(() -> host.listener.has("onAdError -1 超时"));
    }

    @Test
    public void splashShowsItsAdInTheContainer() {
        SdkHost host = new SdkHost();
        AdManager.apiSplashId = "splash";
        View skip = new View(host.activity);
        skip.setVisibility(View.GONE);
        AdManager.gdtSplashId = "gdt-splash";
        TogetherSplash splash = new TogetherSplash(host.activity, host.container, skip, host.listener);
        splash.start();
        // start reads AdManager.gdtSplashId synchronously into the GDT splash's posId.
        assertEquals("gdt-splash", splash.splashAD.posId);
        await(() -> host.listener.has("onADExposured"));
        assertEquals("onADShow", host.listener.events.get(0));
        assertTrue(host.container.getChildAt(0) instanceof ImageView);
        // The splash made the skip view, which started hidden, visible.
        assertEquals(View.VISIBLE, skip.getVisibility());
    }
}
