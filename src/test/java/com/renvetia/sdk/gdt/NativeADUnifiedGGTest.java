/*
 * Checks NativeADUnifiedGG with GDT's self-rendered native ads. A filled video ad loads its media
 * into the given MediaView before the beans arrive. Each bean carries the ad's title, description,
 * image list, icon URL and an action Button as its view. With no ad, onError reports the code 1.
 */
package com.renvetia.sdk.gdt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.bean.NativeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeADUnifiedGGTest {
    @Test
    public void aFilledVideoAdGivesBoundBeansAndItsMedia() {
        SdkHost host = new SdkHost();
        // Both flags are static. video makes the filled ad a video ad, so the MediaView gets
        // content.
        NativeUnifiedAD.fill = NativeUnifiedAD.video = true;
        MediaView media = new MediaView(host.activity, null);
        new NativeADUnifiedGG(host.activity, "gdt-unified", new NativeAdContainer(host.activity, null), media, host.listener).start();
        await(() -> host.listener.has("onLoad beans"));
        // The media is loaded before the beans are delivered.
        assertEquals(Arrays.asList("onLoadMedia", "onLoad beans"), host.listener.events);
        NativeBean bean = host.listener.beans.get(0);
        assertEquals("自渲染广告 1", bean.getTitle());
        assertEquals("广告", bean.getDesc());
        assertEquals(Collections.singletonList(NativeUnifiedADData.IMAGE), bean.getImageList());
        assertEquals(NativeUnifiedADData.ICON, bean.getIconUrl());
        assertEquals("查看详情", ((Button) bean.getView()).getText().toString());
        // The video went into the MediaView passed in, as its only child.
        assertEquals(1, media.getChildCount());
    }

    @Test
    public void noAdEndsInOnError() {
        SdkHost host = new SdkHost();
        // A null MediaView is passed here. The no-ad path still ends in onError.
        new NativeADUnifiedGG(host.activity, "gdt-unified", new NativeAdContainer(host.activity, null), null, host.listener).start();
        // The message ends with the error code 1.
        await(() -> host.listener.has("onError 没有广告错误码1"));
    }
}
