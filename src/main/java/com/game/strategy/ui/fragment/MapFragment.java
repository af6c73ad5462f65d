/*
 * Hosts a web map page in a WebView and drives it from native controls by running jQuery-style
 * snippets in the page. initViews registers with EventBus, shows or hides the unlock overlay from
 * a stored flag, configures and loads the page, and attaches a search text watcher. onDestroyView
 * unbinds the views and unregisters from EventBus. Clicks routed by MapFragment_ViewBinding reach
 * onViewClicked, which toggles the header and search bar, flips marker clustering, or opens the
 * tag and unlock screens. Events of type 3 and 6 hide the overlay or switch the map type. All
 * script results go to the one jsCallback.
 */
package com.game.strategy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.strategy.R;
import com.game.strategy.base.BaseFragment;
import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.activity.UnlockActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.Event;
import unnamed.JsResultCallback;
import unnamed.PrefsHelper;
import unnamed.SearchTextWatcher;

public class MapFragment extends BaseFragment {
    public ImageView ivSearch;
    public ImageView ivAllTag;
    public ImageView ivTag;
    public TextView tvTitle;
    public WebView webView;
    public RelativeLayout rlHead;
    public EditText etContent;
    public TextView tvCancel;
    public LinearLayout llSearch;
    public FrameLayout flItem;

    // 下次点击时写入 #iscluster 的值
    public int clusterMode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in initViews, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    // 处理解锁事件
    @Subscribe
    public void unlock(Event event) {
        // Type 3 hides the unlock overlay, type 6 clicks the matching map type in the page, and
        // any other type is ignored.
        if (event.getType() == 3) {
            flItem.setVisibility(View.GONE);
        } else if (event.getType() == 6) {
            // JSONObject.quote turns the value into a quoted, escaped JavaScript string literal;
            // for value 2 the filter matches the #TypeSwitch item whose data-type is "2".
            String jsMethod = "$(\"#TypeSwitch li\").filter(function(){return $(this).attr('data-type') === "
                    + JSONObject.quote(String.valueOf(event.getValue())) + ";})" +
                    ".click()";
            webView.evaluateJavascript(jsMethod, jsCallback);
        }
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // The stored "map" flag hides the overlay from the start; without the flag the overlay is
        // shown.
        if (PrefsHelper.getBoolean("map", context)) {
            flItem.setVisibility(View.GONE);
        } else {
            flItem.setVisibility(View.VISIBLE);
        }
        PrefsHelper.getValue("categoryIds", context);

        // The page address is the server URL from resources with "map/" appended.
        String url = getString(R.string.server_url) + "map/";
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a secure page may not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A string that is not recognized as a URL is rendered as HTML text instead of being
        // fetched.
        if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html;charset=utf-8", "utf-8");
        }
        webView.setWebViewClient(new MapWebClient());

        // Created once and shared by every evaluateJavascript call in this fragment.
        jsCallback = new JsResultCallback(this);

        etContent.addTextChangedListener(new SearchTextWatcher(this));
    }

    public ValueCallback<String> jsCallback;

    /**
     * Keeps navigation inside the WebView except for two URL patterns, and refuses pages with
     * certificate errors.
     */
    private class MapWebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            // Cancelling aborts the load instead of proceeding past the certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matching URLs go to whatever app handles ACTION_VIEW; if no app does, startActivity
            // throws ActivityNotFoundException.
            if (url.startsWith("https://open.weixin.qq.com") || url.contains(
                    "https://newsxmwb.xinmin.cn/special/classify/save.html")) {
                //微信登录地址或指定页面，交给系统打开。
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                //其他地址则正常加载。
                view.loadUrl(url);
            }
            // Both branches return true, telling the WebView the load was handled here, which is
            // why the else branch must call loadUrl itself.
            return true;
        }
    }

    // 开始搜索
    public final void searchKeyword(String keyword) {
        // quote keeps any quotes in the keyword inside the string literal; for example, ab"c
        // becomes "ab\"c". Only the #KeyWords field's value is set, and nothing here fires change
        // or submit.
        String jsMethod = "$(\'#KeyWords\').val(" + JSONObject.quote(keyword) + ");";
        webView.evaluateJavascript(jsMethod, jsCallback);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search: //搜索
                rlHead.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_all_tag: // 切换标记聚合
                // The script sends clusterMode before it is flipped, so the first click sends 1,
                // the next sends 0, and the values alternate after that.
                String jsMethod = "$(\"#iscluster\").val(\""
                        + clusterMode + "\").change()";
                if (clusterMode == 0) {
                    clusterMode = 1;
                } else {
                    clusterMode = 0;
                }
                webView.evaluateJavascript(jsMethod, jsCallback);
                break;
            case R.id.iv_tag:
                startActivity(new Intent(context, TagActivity.class));
                break;
            case R.id.tv_cancel: // 取消按钮
                rlHead.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                etContent.setText("");
                break;
            case R.id.rv:// 解锁地图
                // Records an analytics event, then opens the unlock screen with type "map".
                MobclickAgent.onEvent(context, "map_unlock","点击解锁地图按钮");
                startActivity(
                        new Intent(context, UnlockActivity.class).putExtra("type", "map"));
                break;
            case R.id.fl_item:
                break;
        }
    }
}
