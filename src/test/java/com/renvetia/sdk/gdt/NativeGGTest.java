package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeGGTest {
    @Test
    public void withNoNetworkAdTheOwnApiBeanArrives() {
        SdkHost host = new SdkHost();
        AdManager.apiInforId = "infor";
        new NativeGG(host.activity, host.listener).start();
        await(() -> host.listener.has("onAdContent"));
        assertEquals("平民阵容推荐", host.listener.beans.get(0).getTitle());
    }

    @Test
    public void aFilledGdtAdGivesBeansWithTitleAndDescription() {
        SdkHost host = new SdkHost();
        NativeExpressAD.fill = true;
        NativeGG gg = new NativeGG(host.activity, host.listener);
        gg.setCount(2);
        gg.start();
        await(() -> host.listener.has("onAdContent"));
        assertEquals(2, host.listener.beans.size());
        assertEquals("信息流广告 2", host.listener.beans.get(1).getTitle());
        assertEquals("广告", host.listener.beans.get(1).getDesc());
        assertTrue(host.listener.beans.get(1).getView() instanceof NativeExpressADView);
    }
}
