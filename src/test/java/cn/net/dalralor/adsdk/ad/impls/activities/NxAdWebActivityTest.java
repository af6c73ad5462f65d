/*
 * Robolectric test of the ad web page. It starts NxAdWebActivity with a title and a link under the
 * server_url string, then checks that the link is the web view's last loaded URL and that the
 * toolbar shortens the title. It also checks that the page stays hidden while the progress bar
 * climbs, appears once progress hits 100, and that the toolbar back button finishes the activity.
 */
package cn.net.dalralor.adsdk.ad.impls.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.game.strategy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NxAdWebActivityTest {
    @Test
    public void thePageLoadsShowsAtFullProgressAndBackCloses() {
        String link = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "ads/page/n4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NxAdWebActivity.class)
                .putExtra("web_title", "开心牧场下载领礼包").putExtra("web_link", link);
        NxAdWebActivity activity = Robolectric.buildActivity(NxAdWebActivity.class, intent).setup().get();
        assertEquals(link, shadowOf(activity.webView).getLastLoadedUrl());
        // The nine-character title comes back as its first six characters followed by three dots.
        assertEquals("开心牧场下载...", activity.toolBar.getWebTitle());
        assertEquals(View.GONE, activity.webView.getVisibility());

        // The chrome client is driven by hand; at 40 the bar holds the value while the page is
        // still hidden.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.webView.getVisibility());
        // At 100 the bar and the page swap visibility.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        activity.findViewById(R.id.toolbar_back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
