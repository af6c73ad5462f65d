/*
 * Shows either a web page or an HTML fragment taken from the launching Intent in a WebView.
 * initData configures the settings, then loads the "url" extra directly when it looks like a URL
 * and wraps it with wrapHtml otherwise. CustomWebViewClient keeps http, https, ftp and file links
 * inside the WebView and hands other schemes to openExternalLink, which starts a matching app or
 * opens a market page. The back key and the back button both step back through the WebView history
 * before closing.
 */
package com.game.strategy.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;

public class WebActivity extends BaseActivity {


    public TextView tvTitle;
    public WebView webView;

    public TextView tvRight;
    public int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages. Below Lollipop this setting is not applied.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Either check is enough to treat the value as a URL. The "url" extra must be present for
        // the matcher to run.
        if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            webView.loadUrl(url);

        } else {
            // not a URL: show the value itself as HTML content
            String text = wrapHtml(url);
            webView.loadData(text, "text/html;charset=utf-8", "utf-8");
        }
        webView.setWebViewClient(new CustomWebViewClient());
    }

    private final class CustomWebViewClient extends WebViewClient {
        CustomWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("zzz", url);
            // Only the scheme check uses the lower-cased string; the original URL goes to
            // openExternalLink. Returning false lets the WebView load the link itself.
            if (hasWebScheme(url.toLowerCase()))
                return false;
            openExternalLink(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       final SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    public final void openExternalLink(String urlStr) {
        try {
            // URI_INTENT_SCHEME turns "intent:" URIs into full intents. The code then clears the
            // component, selector and URI-grant flags and adds BROWSABLE, so only activities that
            // accept browsable links can resolve.
            Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
            // When nothing resolves and the intent names a package, its market details page opens
            // instead. Without a package, the link is dropped.
            if (info == null) {
                if (intent.getPackage() == null) return;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage()));
            }
            this.startActivity(intent);
        } catch (Exception e) {
            // Parse and launch failures are logged and the link is ignored.
            Log.e("zzz", e.getMessage());
        }

    }

    /**
     * The prefix check is case-sensitive, which is why the caller lower-cases the URL first.
     */
    public final boolean hasWebScheme(String location) {
        return location.startsWith("http://") ||
                location.startsWith("https://") ||
                location.startsWith("ftp://") ||
                location.startsWith("file://");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity closes only when there is no history
        // left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack();   // 后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked() {
        // Mirrors onKeyDown: the button steps back while history exists and closes otherwise.
        if (!webView.canGoBack()) {
            finish();
            return;
        }
        webView.goBack();
    }

    /**
     * Inserts the content into the body unchanged. The styles set a dark background, fixed text
     * colours and sizes, and cap images at full width.
     */
    public final String wrapHtml(String content) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>html{background-color:rgb(66,49,38)!important;}img{max-width: 100%; width:auto; height:auto!important;}" +
                "h1{background-color: rgb(66,49,38)!important; color : rgb(255,188,59)!important;width: 100%!important;text-align: left!important;font-size: 18px!important;}" +
                "p{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}" +
                "span{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}" +
                "table{width: 100%!important;}" +
                "</style></head><body>"
                + content + "</body></html>";
    }
}
