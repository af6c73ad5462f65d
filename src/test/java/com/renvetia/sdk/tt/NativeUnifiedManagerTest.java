/*
 * Checks NativeUnifiedManager with Pangle feed ads. A filled ad gives a bean with title,
 * description, source, image and icon URLs, and a Button whose text and visibility follow
 * TTAdNative.interactionType. For type 4 a click walks the button through download progress to an
 * install label. An ad without an icon still arrives with a null icon URL, and no ad ends in
 * onError.
 */
package com.renvetia.sdk.tt;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.bean.NativeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeUnifiedManagerTest {
    /**
     * Sets the static interaction type and clears beans so that the wait sees only this load. It
     * then loads one ad and returns the first bean's view as a Button.
     */
    static Button load(SdkHost host, int interactionType) {
        TTAdNative.interactionType = interactionType;
        host.listener.beans = null;
        new NativeUnifiedManager(host.activity, "tt-feed", 1, new FrameLayout(host.activity), host.listener).startUnified();
        await(() -> host.listener.beans != null);
        return (Button) host.listener.beans.get(0).getView();
    }

    @Test
    public void filledFeedAdsGiveBeansWhoseButtonFollowsTheInteractionType() {
        SdkHost host = new SdkHost();
        TTAdNative.fill = true;
        // Interaction type 4 gives the download button.
        Button download = load(host, 4);
        NativeBean bean = host.listener.beans.get(0);
        assertEquals("信息流广告 1", bean.getTitle());
        assertEquals("广告", bean.getDesc());
        assertEquals("穿山甲", bean.getSource());
        assertEquals(TTFeedAd.IMAGE, bean.getImageUrl());
        assertEquals(TTFeedAd.ICON, bean.getIconUrl());
        assertEquals("开始下载", download.getText().toString());
        // The click shows 50% at once, and the install label appears later through the looper.
        download.performClick();
        assertEquals("50%", download.getText().toString());
        await(() -> download.getText().toString().equals("点击安装"));

        assertEquals("立即拨打", load(host, 5).getText().toString());
        assertEquals("查看详情", load(host, 3).getText().toString());
        // With interaction type 1 the button is hidden.
        assertEquals(View.GONE, load(host, 1).getVisibility());

        // an ad with no icon still arrives, with no icon URL
        TTFeedAd.icon = false;
        try {
            load(host, 3);
        } finally {
            TTFeedAd.icon = true;
        }
        // The missing icon gives a null icon URL, not an empty one.
        assertNull(host.listener.beans.get(0).getIconUrl());
    }

    @Test
    public void noAdEndsInOnError() {
        SdkHost host = new SdkHost();
        new NativeUnifiedManager(host.activity, "tt-feed", 1, new FrameLayout(host.activity), host.listener).startUnified();
        await(() -> host.listener.has("onError 没有广告"));
    }
}
