/*
 * Shows a mixed RecyclerView list of article content, ad cards and prebuilt ad views.
 * getItemViewType maps each item's getInforType() to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder picks its branch by holder class and casts the
 * item to the matching bean. Article items load into a WebView either as a URL or as an HTML
 * fragment wrapped by buildHtml, with navigation routed through UrlWebViewClient. Click and touch
 * listeners set through the setters are kept in public fields, and the ad card handlers are
 * constructed with this adapter.
 */
package com.game.strategy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.strategy.R;
import com.game.strategy.ui.bean.StrategyPageBean;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.game.strategy.ui.bean.ad.GdtAdBean;
import com.game.strategy.ui.bean.ad.InforTypeData;

import java.util.List;

import unnamed.AdClickHandler;
import unnamed.AdTouchHandler;

public class WebViewAdAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each element's class must match its getInforType(): information items are
     * StrategyPageBean.DataBean, ad items AdSlotBean.DataBean.AdsBean, and ads items GdtAdBean,
     * because onBindViewHolder casts on that basis.
     */
    public List<InforTypeData> items;
    public AdItemClickListener clickListener;
    public AdTouchListener touchListener;


    public WebViewAdAdapter(Context context, List<InforTypeData> items) {
        super();
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // The numbers 0, 1 and 2 chosen here must stay in step with the numbers tested in
        // onCreateViewHolder.
        int result = -1;
        switch (items.get(position).getInforType()) {
            case information:
                result = 0;
                break;
            case ad:
                result = 1;
                break;
            case ads:
                result = 2;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The checks go by holder class; AdItemHolder and AdsContainerHolder extend
        // RecyclerView.ViewHolder directly, so no holder matches more than one branch.
        if (viewHolder instanceof AdItemHolder) {
            final AdItemHolder holder = (AdItemHolder) viewHolder;
            final AdSlotBean.DataBean.AdsBean data = (AdSlotBean.DataBean.AdsBean) items.get(i);
            // The click handler receives this adapter, the position and the ad data; the touch
            // handler receives only the adapter.
            holder.adInfo.setOnClickListener(new AdClickHandler(this, i, data));
            holder.adInfo.setOnTouchListener(new AdTouchHandler(this));
            // Only the first image source is shown, so getImageSrcs() must hold at least one
            // entry.
            Glide.with(context).load(data.getImageSrcs().get(0)).into(holder.image);
            // An empty or null title falls back to a fixed placeholder text instead of leaving the
            // label blank.
            holder.title.setText(TextUtils.isEmpty(data.getTitle()) ? "title为空" : data.getTitle());
        } else if (viewHolder instanceof BaseViewHolder){
            StrategyPageBean.DataBean dataBean=(StrategyPageBean.DataBean)items.get(i);
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            String content=dataBean.getSc();
            final WebView webView = (WebView) holder.getView(R.id.web_view);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // setMixedContentMode exists only from API 21, so older devices keep the WebView
            // default.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // A string that looks like a web address is loaded directly; anything else, such as
            // "<p>Tip</p>", is wrapped into a full page by buildHtml and loaded as HTML.
            if (Patterns.WEB_URL.matcher(content).matches()
                    || URLUtil.isValidUrl(content)) {
                webView.loadUrl(content);
            } else {
                webView.loadData(buildHtml(content), "text/html;charset=utf-8", "utf-8");
            }
            webView.setWebViewClient(new UrlWebViewClient());
        }else if (viewHolder instanceof AdsContainerHolder){
            final AdsContainerHolder adsContainerHolder=(AdsContainerHolder)viewHolder;
            GdtAdBean gdtAdBean=(GdtAdBean)items.get(i);
            // The ad view is a single View instance held by the bean, so it is detached from any
            // earlier parent before being added; Android allows a View only one parent, and
            // addView would otherwise throw.
            adsContainerHolder.container.removeAllViews();
            if (adsContainerHolder.container.getChildCount() == 0) {
                if (gdtAdBean.getView().getParent() != null) {
                    ViewGroup parent = (ViewGroup) gdtAdBean.getView().getParent();
                    parent.removeView(gdtAdBean.getView());
                }
                adsContainerHolder.container.addView(gdtAdBean.getView());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView;
        RecyclerView.ViewHolder viewHolder = null;
        // Each type number builds the holder class that onBindViewHolder tests for: 1 gives
        // AdItemHolder, 0 a BaseViewHolder over the WebView layout, 2 AdsContainerHolder.
        if (1 == i) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad, viewGroup, false);
            viewHolder = new AdItemHolder(convertView);
        } else if (0 == i) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_webview, viewGroup, false);
            viewHolder = new BaseViewHolder(convertView);
        }else if (2==i){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ads, viewGroup, false);
            viewHolder = new AdsContainerHolder(convertView);
        }
        return viewHolder;
    }

    /**
     * 设置广告点击监听
     *
     * @param listener AdItemClickListener
     */
    public void setOnClickAdItemListener(AdItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 设置广告触摸监听
     *
     * @param listener AdTouchListener
     */
    public void setOnTouchListener(AdTouchListener listener) {
        this.touchListener = listener;
    }

    public interface AdItemClickListener {
        void onAdItemClick(int position, View view, AdSlotBean.DataBean.AdsBean data);
    }

    public interface AdTouchListener {
        boolean onTouch(View view, MotionEvent motionEvent);
    }

    static class AdItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout adInfo;

        public AdItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            adInfo = itemView.findViewById(R.id.ad_info);
        }
    }

    static class AdsContainerHolder extends RecyclerView.ViewHolder{
       public ViewGroup container;
        public AdsContainerHolder(@NonNull View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.container);
        }
    }

    /**
     * Wraps an HTML fragment in a page with a device-width, non-zoomable viewport and forced
     * styles: a dark background, coloured headings, light paragraph and span text, images capped
     * at full width, full-width tables, and links that ignore taps.
     */
    public final String buildHtml(String data) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{background-color:rgb(66,49,38)!important;}img{max-width: 100%; width:auto; height:auto!important;}h1{background-color: rgb(66,49,38)!important; color : rgb(255,188,59)!important;width: 100%!important;text-align: left!important;font-size: 18px!important;}p{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}span{background-color: rgb(66,49,38)!important; color : rgba(255,255,255,0.8)!important;font-size: 16px!important;}a{pointer-events:none}table{width: 100%!important;}</style></head><body>");
        sb.append(data);
        sb.append("</body></html>");
        return sb.toString();
    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load, so the page is not shown over a failed secure
            // connection.
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Two specific external addresses, one matched by prefix and one anywhere in the URL,
            // are handed to another app through an ACTION_VIEW intent started from the adapter's
            // context.
            if (url.startsWith("https://open.weixin.qq.com") || url.contains("https://newsxmwb.xinmin.cn/special/classify/save.html")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returning true stops the WebView from loading the URL itself; non-matching URLs are
            // loaded into the same view by loadUrl.
            return true;
        }
    }
}
