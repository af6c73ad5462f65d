/*
 * Follows a native download ad from tap through the confirmed download and install to the
 * package-added broadcast, then checks that tracks of types 6 and 7 go out once each, carrying the
 * click id the server issued. The broadcast is only sent after the receiver exists, since an
 * earlier one would reach nobody.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.renvetia.sdk.R;
import com.renvetia.sdk.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.AdApi;

@RunWith(RobolectricTestRunner.class)
public class NativeInstallReportTest {
    @Test
    public void aNativeAdsInstalledAppIsReportedInstalledAndStartedOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdkHost host = new SdkHost();
        AdManager.apiInforId = "infor-app";
        NativeApiAd ad = new NativeApiAd(host.activity, host.listener);
        ad.start();
        // Waits for the resolved dstLink as well as the beans, because the tap below takes the
        // download path.
        await(() -> host.listener.beans != null && ad.dstLink != null);
        host.container.addView(host.listener.beans.get(0).getView());
        // The view is attached before the tap, using the same tap helper as the banner tests.
        AdClickTest.tap(host.listener.beans.get(0).getView(), 3, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent[] install = new Intent[1];
        await(() -> install[0] != null || (install[0] = shadowOf(host.activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // the download thread registers the install receiver right after it starts the install
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sheepfarm"));
        await(() -> !shadowOf(host.activity.getApplication()).getReceiversForIntent(added).isEmpty());
        host.activity.sendBroadcast(added);
        SdkHost.awaitTrack("n4", 6);
        SdkHost.awaitTrack("n4", 7);
        // The newest click id the server issued, which both reports must carry.
        String clickId = AdApi.clickIds.get(AdApi.clickIds.size() - 1);
        assertEquals(clickId, AdApi.tracks("n4", 6).get(0).param("click"));
        assertEquals(clickId, AdApi.tracks("n4", 7).get(0).param("click"));

        // the reports go out once: another package's install sends neither again
        host.activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Idling runs the receivers on the main looper; the sleep gives any background report 300
        // ms to reach the server before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(1, AdApi.tracks("n4", 6).size());
        assertEquals(1, AdApi.tracks("n4", 7).size());
    }
}
