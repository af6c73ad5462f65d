/*
 * Screen that opens a link passed in the starting intent inside a WebView, under a NxAdToolBarView
 * showing a shortened title. onCreate reads the "web_title" and "web_link" extras, starts the load
 * and then configures the WebView. Both the toolbar callback and the back key are handled by this
 * activity.
 */
package cn.net.dalralor.adsdk.ad.impls.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.net.dalralor.adsdk.R;

import unnamed.ProgressChromeClient;

public class NxAdWebActivity extends FragmentActivity {
    public String webTitle;
    public String webLink;
    public ProgressBar progressBar;

    public NxAdToolBarView toolBar;
    public WebView webView;

    /**
     * 第一次进入该页面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_webview);

        // 进行初始化
        toolBar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.container);
        progressBar = findViewById(R.id.progress);

        // Starts hidden behind the progress bar; nothing in this class makes it visible again.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        webTitle = getIntent().getStringExtra("web_title");
        // A missing extra leaves the layout's default title. Titles over 6 chars are cut, so
        // "ABCDEFGHI" (9) becomes "ABCDEF...", while a 6-char title stays unchanged.
        if (webTitle != null) {
            if (webTitle.length() > 6)
                webTitle = webTitle.substring(0, 6) + "...";
            toolBar.setWebTitle(webTitle);
            toolBar.setTitleVisibility(View.VISIBLE);
        }

        webLink = getIntent().getStringExtra("web_link");
        // The settings below are applied after this load has been requested.
        webView.loadUrl(webLink);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 开启javascript支持
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 16 = 16,777,216 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 16);  // 网页缓存最大为16MB
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());  // 缓存路径
        webSettings.setAppCacheEnabled(true);  // 打开缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  // 默认加载模式
        webSettings.setAllowFileAccess(false);  // 不允许访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);  // 默认大小
        webSettings.setLoadsImagesAutomatically(true);  // 这个true表示自己加载图片，false表示不自己加载图片
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // The method reference fits ToolbarClickListener's single method, so any toolbar callback
        // finishes the activity.
        toolBar.setOnADToolbarClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the web view's resources; the field itself is not cleared.
            webView.destroy();
        }
        progressBar = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history. Only when there is no earlier page does
        // the default activity handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();   //返回上一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
