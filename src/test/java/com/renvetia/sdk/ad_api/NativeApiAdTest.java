/*
 * Checks that each of the seven native ad types builds its own layout and that the type 1 track
 * waits until the view is actually shown. Layouts are compared as structure strings from shape,
 * since the ad builds its view itself rather than exposing a layout id. Visibility is polled
 * through the ad's handler, and the second test watches that polling stop when the screen finishes
 * before the view is ever attached.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetia.sdk.R;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.AdApi;

@RunWith(RobolectricTestRunner.class)
public class NativeApiAdTest {
    @Test
    public void eachAdTypeGetsItsLayoutAndTheImpressionIsTrackedOnceVisible() {
        SdkHost host = new SdkHost();
        AdManager.apiInforId = "infor";
        LinearLayout list = new LinearLayout(host.activity);
        list.setOrientation(LinearLayout.VERTICAL);
        host.container.addView(list);
        int[] layouts = {R.layout.item_renvetia_ad, R.layout.item_renvetia_ad_1, R.layout.item_renvetia_ad_2,
                R.layout.item_renvetia_ad_3, R.layout.item_renvetia_ad_4, R.layout.item_renvetia_ad_5, R.layout.item_renvetia_ad_6};
        for (int type = 1; type <= 7; type++) {
            // Reset so each pass waits for the beans of this type rather than those of the
            // previous one.
            host.listener.beans = null;
            NativeApiAd ad = new NativeApiAd(host.activity, host.listener);
            ad.setAdType(type);
            ad.start();
            await(() -> host.listener.beans != null);
            View view = host.listener.beans.get(0).getView();
            assertEquals("平民阵容推荐", host.listener.beans.get(0).getTitle());
            assertEquals("平民阵容推荐", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
            // Inflated with no parent, so the root has no layout params, which is why shape reads
            // params only from children.
            View expected = View.inflate(host.activity, layouts[type - 1], null);
            assertEquals(shape(expected), shape(view));
            if (type == 7) {
                assertNull(view.findViewById(R.id.image));
                assertNotNull(view.findViewById(R.id.image3));
            } else {
                assertNotNull(view.findViewById(R.id.image));
            }

            // Idling 1.5 s with the view detached must add no type 1 track; adding it at index 0
            // puts it first in the list, after which exactly one more is expected.
            int shown = AdApi.tracks("n1", 1).size();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertEquals(shown, AdApi.tracks("n1", 1).size());
            list.addView(view, 0);
            await(() -> AdApi.tracks("n1", 1).size() == shown + 1);
        }
        // No view was tapped, so no type 2 track may exist.
        assertTrue(AdApi.tracks("n1", 2).isEmpty());
    }

    @Test
    public void theVisibilityCheckEndsWhenTheScreenFinishesBeforeTheAdIsShown() {
        SdkHost host = new SdkHost();
        AdManager.apiInforId = "infor";
        NativeApiAd ad = new NativeApiAd(host.activity, host.listener);
        ad.start();
        await(() -> host.listener.beans != null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Message 0 still pending after 1.5 s shows the check keeps polling while the view is
        // detached; once the screen finishes it must be gone.
        assertTrue(ad.handler.hasMessages(0));
        host.activity.finish();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(ad.handler.hasMessages(0));
    }

    /** The view tree's classes, ids and child sizes, which tell the seven layouts apart. */
    static String shape(View view) {
        // For example a LinearLayout with no id holding one TextView of id 5 sized MATCH_PARENT by
        // WRAP_CONTENT gives LinearLayout-1(-1x-2TextView5).
        StringBuilder shape = new StringBuilder(view.getClass().getSimpleName()).append(view.getId());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                shape.append('(').append(child.getLayoutParams().width).append('x').append(child.getLayoutParams().height)
                        .append(shape(child)).append(')');
            }
        }
        return shape.toString();
    }
}
