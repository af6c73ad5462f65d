/*
 * Checks NativeGG's feed ads. In the first test GDT and Pangle are both empty. A TTAdManager
 * subclass placed in TTAdManagerHolder captures the AdSlot sent to Pangle, so the test can confirm
 * the settings' slot id was used before the own-API bean arrives. The second test fills GDT and
 * shows that setCount changes how many beans the next start on the same instance delivers.
 */
package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.tt.TTAdManagerHolder;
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
        AdManager.gdtInforId = "gdt-infor";
        AdManager.inforId = "tt-infor";
        // A one-element array lets the anonymous class record the slot it was asked for.
        AdSlot[] asked = new AdSlot[1];
        // Replacing the holder's manager routes the Pangle request through the subclass below. It
        // is set back to null after the wait.
        TTAdManagerHolder.adManager = new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative(context) {
                    @Override
                    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                        asked[0] = adSlot;
                        // Calling super keeps the normal no-ad answer, so NativeGG goes on to the
                        // own API.
                        super.loadNativeExpressAd(adSlot, listener);
                    }
                };
            }
        };
        new NativeGG(host.activity, host.listener).start();
        await(() -> host.listener.has("onAdContent"));
        TTAdManagerHolder.adManager = null;
        // The title comes from the own API's reply for the "infor" slot.
        assertEquals("平民阵容推荐", host.listener.beans.get(0).getTitle());
        // with no TT position id set, Pangle is asked for the settings' slot
        assertEquals("tt-infor", asked[0].codeId);
    }

    @Test
    public void aFilledGdtAdGivesBeansWithTitleAndDescription() {
        SdkHost host = new SdkHost();
        NativeExpressAD.fill = true;
        NativeGG gg = new NativeGG(host.activity, host.listener);
        gg.start();
        await(() -> host.listener.has("onAdContent"));
        // Without setCount, one bean is delivered.
        assertEquals(1, host.listener.beans.size());
        host.listener.events.clear();
        // setCount applies to the next start on this instance. Here it raises the count to two
        // beans.
        gg.setCount(2);
        gg.start();
        await(() -> host.listener.has("onAdContent"));
        assertEquals(2, host.listener.beans.size());
        // Titles are numbered from 1, so the second bean is "2".
        assertEquals("信息流广告 2", host.listener.beans.get(1).getTitle());
        assertEquals("广告", host.listener.beans.get(1).getDesc());
        // A GDT bean's view is the NativeExpressADView itself.
        assertTrue(host.listener.beans.get(1).getView() instanceof NativeExpressADView);
    }
}
