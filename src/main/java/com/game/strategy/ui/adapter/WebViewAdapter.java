/*
 * Shows each string as a WebView row, loading it as a URL when it looks like one and otherwise as
 * an HTML fragment wrapped by buildHtml. UrlWebViewClient cancels loads on certificate errors and
 * routes link taps, opening two specific addresses in another app and loading the rest in place.
 */
package com.game.strategy.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Patterns;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;

public class WebViewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, String item) {
        final WebView webView = (WebView) helper.getView(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Blocks http resources inside https pages; the check is needed because this setting was
        // added in API 21.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Either check is enough to take the URL path; e.g. "<h1>Guide</h1>" fails both and is
        // wrapped into a styled page.
        if (Patterns.WEB_URL.matcher(item).matches()
                || URLUtil.isValidUrl(item)) {
            webView.loadUrl(item);
        } else {
            webView.loadData(buildHtml(item), "text/html;charset=utf-8", "utf-8");
        }
        // The client is set on every bind, replacing the one from the previous binding of this
        // recycled WebView.
        webView.setWebViewClient(new UrlWebViewClient());
    }

    public final String buildHtml(String data) {
        StringBuilder sb = new StringBuilder();
        // This is the same page template as in WebViewAdAdapter, so any style change has to be
        // made in both places.
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{background-color:rgb(66,49,38)!important;}img{max-width: 100%; width:auto; height:auto!important;}h1{background-color: rgb(66,49,38)!important; color : rgb(255,188,59)!important;width: 100%!important;text-align: left!important;font-size: 18px!important;}p{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}span{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}a{pointer-events:none}table{width: 100%!important;}</style></head><body>");
        sb.append(data);
        sb.append("</body></html>");
        return sb.toString();
    }

    protected WebViewAdapter() {
        super(0, null);
    }

    private class UrlWebViewClient extends WebViewClient{
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("https://open.weixin.qq.com") || url.contains("https://newsxmwb.xinmin.cn/special/classify/save.html")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // The intent is started from mContext, the context held by BaseQuickAdapter.
                mContext.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returning true keeps the WebView from handling the URL itself; non-matching URLs are
            // loaded again into the same view.
            return true;
        }
    }
}
