/*
 * Checks WebActivity's two ways of showing its "url" extra. A URL is loaded with JavaScript on and
 * mixed content refused, and back steps through WebView history before closing. Any other text is
 * wrapped in an HTML page and loaded as data.
 */
package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;

import com.game.strategy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsUrlAndBackGoesBackInHistoryFirst() {
        WebActivity activity = open("https://example.org/a.html");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://example.org/a.html", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        // Loading a second page and pushing both entries gives the WebView somewhere to go back
        // to, so the first back press cannot finish the screen.
        activity.webView.loadUrl("https://example.org/b.html");
        web.pushEntryToHistory("https://example.org/a.html");
        web.pushEntryToHistory("https://example.org/b.html");
        activity.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // One goBack call and no finish show that the press was spent on history.
        assertEquals(1, web.getGoBackInvocations());

        // The history now stands at its first entry, so this press closes the screen.
        activity.findViewById(R.id.rl_back).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsOtherTextAsHtmlPage() {
        // Text that is not a URL goes in as the body of a generated page.
        WebActivity activity = open("<p>攻略正文</p>");
        ShadowWebView.LoadData data = shadowOf(activity.webView).getLastLoadData();
        assertTrue(data.data.startsWith("<html><head>"));
        assertTrue(data.data.contains("<body><p>攻略正文</p></body>"));
        // The page is loaded as data with a UTF-8 HTML type, so its non-ASCII text decodes as
        // written.
        assertEquals("text/html;charset=utf-8", data.mimeType);
    }
}
