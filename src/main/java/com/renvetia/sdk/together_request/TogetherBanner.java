/*
 * Builds one banner view by loading from three ad sources side by side and reporting whichever is
 * ready when a timer fires. start() begins a com.qq.e unified banner load, an openadsdk
 * express-banner load and a self-rendered load. The self-rendered path asks AdUtils for an IP,
 * which comes back to the handler, then requests the ad through AdPresenter and inflates a
 * clickable ImageView. Each source sets its own 0/1 state field and view field when ready. The
 * timeout task reads those fields once, in a fixed order, and makes the single listener callback.
 */
package com.renvetia.sdk.together_request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.tt.TTAdManagerHolder;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.DislikeDialog;
import com.renvetia.sdk.util.ScreenUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;
import com.renvetia.sdk.util.TToast;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TogetherBanner {
    public UnifiedBannerView unifiedBannerView;
    public TTAdNative ttAdNative;
    public TTNativeExpressAd expressAd;
    public Callback adCallback;
    public AdUtils adUtils;
    public AdPresenter adPresenter;
    /**
     * clickId and dstLink are filled by the fetch for interaction type 4 and read later by clicks
     * and downloads; appName comes from the self-rendered ad response.
     */
    public String clickId, dstLink, appName;
    public List<NativeBean> nativeBeans;
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    /**
     * Load states use 0 for not ready and 1 for ready; nothing shown here sets them back to 0.
     */
    public int unifiedLoadState = 0;
    public int expressLoadState = 0;
    public int nativeLoadState = 0;
    public View expressView;
    public View adView;
    public BannerListener listener;
    /**
     * Delay in milliseconds between start() and the timeout check; change it through setReadTime
     * before start().
     */
    public long readTime = 1000;
    /**
     * Passed to UnifiedBannerView.setRefresh when loadUnifiedAd runs, so it must be set before
     * start() to take effect.
     */
    public int refreshTime = 0;//banner刷新
    public Activity activity;
    public String gdtAppId;
    public String gdtBannerId;
    public String appId;
    public String bannerId;
    public String apiAppId;
    public String apiBannerId;
    /**
     * Runs once, readTime ms after start(). Priority is unified, then express, then self-rendered.
     * If the unified and express banners are both ready, only the unified view is delivered. The
     * listener is called only from here, so a source that becomes ready after this runs is not
     * reported.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (unifiedLoadState == 1) {
                listener.onBannerLoad(unifiedBannerView);
            } else if (expressLoadState == 1) {
                listener.onBannerLoad(expressView);
            } else if (nativeLoadState == 1) {
                listener.onBannerLoad(adView);
            } else {
                listener.onBannerError("超时");
            }
        }
    };

    /**
     * Copies the ad ids from AdManager's static fields at construction, so later changes to
     * AdManager do not reach this instance.
     */
    public TogetherBanner(Activity activity, BannerListener listener) {
        this.activity = activity;
        gdtBannerId = AdManager.gdtBannerId;
        gdtAppId = AdManager.gdtAppId;
        appId = AdManager.appId;
        bannerId = AdManager.bannerId;
        apiAppId = AdManager.apiAppId;
        apiBannerId = AdManager.apiBannerId;
        this.listener = listener;
    }

    /**
     * Sets unifiedLoadState when the com.qq.e banner is received. No-ad results are ignored, so a
     * failed load just leaves the state at 0 for the timeout task.
     */
    public final void loadUnifiedAd() {
        init(activity, gdtBannerId, new AbstractBannerADListener() {
            @Override
            public void onADReceiv() {
                unifiedLoadState = 1;
            }

            @Override
            public void onNoAD(AdError adError) {
            }
        }, refreshTime);
    }

    //穿山甲
    public final void initTTAdNative() {
        // Must run before loadExpressAd, which calls loadBannerExpressAd on this field.
        ttAdNative = TTAdManagerHolder.getInstance(activity).createAdNative(activity);
        //申请部分权限
        TTAdManagerHolder.getInstance(activity).requestPermissionIfNecessary(activity);
    }

    /**
     * Puts the app id and the app's display name into a TTAdManagerHolder map. It then asks for a
     * banner as wide as the screen, with height 0 as the accepted express height.
     */
    public final void initTtSdk() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(activity));
        TTAdManagerHolder adManagerHolder = new TTAdManagerHolder();
        adManagerHolder.setMap(map);
        initTTAdNative();
        loadExpressAd(bannerId, new ScreenUtil(activity).getScreenSize("width"), 0);
    }

    /**
     * 穿山甲 模板渲染
     */
    public final void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Requests a single ad with deep links allowed and a 600x90 accepted image size; the
        // express view size comes from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // Load errors are ignored. On success only the first ad is used; it is bound before
        // render() so the render-success callback can store its view.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns early, so expressLoadState stays 0.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                expressAd = ads.get(0);
                bindExpressAd(expressAd);
                Log.e("load", "success");
                expressAd.render();
            }
        });
    }

    /**
     * Wires render results into expressView and expressLoadState, sets up the SDK-provided dislike
     * flow, and adds download toasts only for ads whose interaction type is 4.
     */
    public final void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            // Only a successful render marks the express source ready. Clicks, shows and render
            // failures have no effect on state.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                expressView = view;
                expressLoadState = 1;
            }
        });
        //dislike设置
        setupDislike(ad, false);
        // Any interaction type other than 4 gets no download listener.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The downloading flag limits the "downloading" toast to the first progress
                // callback; it is never cleared here, so later downloads from this instance show
                // no such toast.
                if (!downloading) {
                    downloading = true;
                    TToast.show(activity, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(activity, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(activity, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(activity, "点击安装", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(activity, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Set by the download listener on the first active-download callback.
     */
    public boolean downloading = false;

    /**
     * With isExpress true, shows a custom DislikeDialog built from the ad's filter words and skips
     * the dialog when there are none. With false, uses the SDK's own dislike callback. Either way,
     * choosing a reason clears every child of the ad view's parent.
     */
    public final void setupDislike(TTNativeExpressAd ad, boolean isExpress) {
        if (isExpress) {
            final TTNativeExpressAd temAd = ad;
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (temAd.getExpressAdView().getParent() != null) {
                        ((ViewGroup) temAd.getExpressAdView().getParent()).removeAllViews();
                    }
                }
            });
            // The early return keeps the SDK dislike callback below from also being installed on
            // this ad.
            temAd.setDislikeDialog(dislikeDialog);
            return;
        }
        // This class only calls setupDislike with false, so this SDK callback is the path in use.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                if (ad.getExpressAdView().getParent() != null) {
                    ((ViewGroup) ad.getExpressAdView().getParent()).removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * 自渲染
     */
    public final void loadNativeAd() {
        // The self-rendered flow builds the ad in AdPresenter's result callback, which runs after
        // the handler has received an IP and requested the ad.
        if (nativeBeans == null) {
            nativeBeans = new ArrayList<>();
        }
        adUtils = AdUtils.getInstance(activity);
        // The presenter is created once per instance, so repeat calls reuse the first callback.
        if (adPresenter == null) {
            adPresenter = new AdPresenter(activity, new AdContract.IView() {
                @Override
                public void result(AdSlotBean bean) {
                    if (bean == null) {
                        return;
                    }
                    // A throwaway WebView is created only to read the platform's default user
                    // agent, then destroyed. That string is sent on the type-4 fetch and saved to
                    // preferences.
                    WebView webView = new WebView(activity);
                    WebSettings webSettings = webView.getSettings();
                    String defaultUserAgent = webSettings.getUserAgentString();
                    webView.destroy();
                    // Requires code 0 and a non-null ads object; otherwise nothing is built and
                    // nativeLoadState stays 0.
                    if (bean.getCode() == 0 && bean != null && bean.getData() != null && bean.getData().getAds() != null) {
                        adUtils.setReportCoordinatesInterger(bean.getData().getAds().isReportCoordinatesInterger());
                        String adUrl = bean.getData().getAds().getClickAdUrl();
                        View bannerView = LayoutInflater.from(activity).inflate(R.layout.item_banner_ad, null);
                        ImageView iconImageView = bannerView.findViewById(R.id.iv_banner_ad);
                        // Loads the first image source; an empty image list would throw here.
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(iconImageView);
                        appName = bean.getData().getAds().getAppName();
                        tracks = bean.getData().getAds().getTracks();
                        // Reused buffer for getLocationOnScreen. In absolute mode both down and up
                        // hold the view's top-left screen position, not the finger position.
                        int[] location = new int[2];
                        // Records press and release coordinates for click reporting. Returning
                        // false lets the event continue, so the click listener still fires. Fields
                        // start at -999, so a click with no recorded touch reports -999 for each
                        // value.
                        bannerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (!bean.getData().getAds().isAbsoluteCoordinates()) {
                                            downX = (int) event.getX();
                                            downY = (int) event.getY();
                                            downFloatX = event.getX();
                                            downFloatY = event.getY();
                                        } else {
                                            v.getLocationOnScreen(location);
                                            downX = location[0];
                                            downY = location[1];
                                            downFloatX = location[0];
                                            downFloatY = location[1];

                                        }

                                        break;
                                    // Falls through to ACTION_CANCEL, which only breaks, so the up
                                    // handling ends there.
                                    case MotionEvent.ACTION_UP:
                                        if (!bean.getData().getAds().isAbsoluteCoordinates()) {
                                            upX = (int) event.getX();
                                            upY = (int) event.getY();
                                            upFloatX = event.getX();
                                            upFloatY = event.getY();
                                        } else {
                                            v.getLocationOnScreen(location);
                                            upX = location[0];
                                            upY = location[1];
                                            upFloatX = location[0];
                                            upFloatY = location[1];
                                        }

                                    case MotionEvent.ACTION_CANCEL:
                                        break;
                                }
                                // Runs for every action, including moves, and passes the latest
                                // stored values both as ints and as floats.
                                adUtils.setDownUpXY(downX, downY, upX, upY);
                                adUtils.setDownUpXY(downFloatX, downFloatY, upFloatX, upFloatY);
                                Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                                return false;
                            }
                        });
                        // Every click first reports type 2. It then opens the deep link if there
                        // is one; otherwise it branches on interaction type: 1 opens a VIEW
                        // intent, 2 opens WebActivity, and anything else starts the installed app
                        // or offers a download.
                        bannerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adUtils.requestType(2, tracks, clickId, adCallback);
                                if (!TextUtils.isEmpty(bean.getData().getAds().getDeeplink())) {
                                    try {
                                        // Clearing component and selector and adding the BROWSABLE
                                        // category limits the parsed intent to activities that
                                        // accept browsable links.
                                        Intent intent = Intent.parseUri(bean.getData().getAds().getDeeplink(), 0);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        // If no activity resolves, the click falls back to
                                        // WebActivity with the click URL and reports type 16; a
                                        // launched deep link reports type 17.
                                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                            adUtils.requestType(17, tracks, clickId, adCallback);
                                        } else {
                                            activity.startActivity(new Intent(activity, WebActivity.class)
                                                    .putExtra("url", adUrl));
                                            adUtils.requestType(16, tracks, clickId, adCallback);
                                        }

                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                        activity.startActivity(new Intent(activity, WebActivity.class)
                                                .putExtra("url", adUrl));
                                        adUtils.requestType(16, tracks, clickId, adCallback);
                                    }
                                } else {
                                    Intent intent;
                                    if (bean.getData().getAds().getInteractionType() == 1) {
                                        intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        // dstLink, filled by the type-4 fetch, takes precedence
                                        // over the ad's click URL whenever it is non-empty.
                                        Uri content_url = Uri.parse(TextUtils.isEmpty(dstLink) ? adUrl : dstLink);
                                        intent.setData(content_url);
                                    } else if (bean.getData().getAds().getInteractionType() == 2) {
                                        intent = new Intent(activity, WebActivity.class);
                                        intent.putExtra("url", TextUtils.isEmpty(dstLink) ? adUrl : dstLink);
                                    } else {
                                        // For the remaining interaction types, an installed
                                        // package is launched directly. Otherwise dstLink defaults
                                        // to the click URL and a confirm dialog offers the
                                        // download.
                                        if (adUtils.isAppInstalled(activity, bean.getData().getAds().getPackageName())) {
                                            adUtils.startApp(bean.getData().getAds().getPackageName());
                                        } else {
                                            if (TextUtils.isEmpty(dstLink)) {
                                                dstLink = adUrl;
                                            }
                                            tipDialog(activity, "是否前往下载？", 2);
                                        }
                                        // Returns so the shared startActivity below is not reached
                                        // with an unset intent.
                                        return;
                                    }
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        if (bean != null && bean.getData() != null && bean.getData().getAds() != null) {
                            // Stored in a field so the click listener, which reads it at click
                            // time, uses this callback even though it is assigned after the
                            // listener is created. Responses are ignored and failures are only
                            // logged.
                            adCallback = new Callback() {
                                @Override
                                public void onFailure(Call httpCall, IOException e) {
                                    Log.d("dev", "onFailure: ");
                                }

                                @Override
                                public void onResponse(Call httpCall, Response httpResponse) throws IOException {

                                }
                            };
                            // For interaction type 4, the click URL is fetched in the background
                            // with the WebView user agent to obtain the click id and destination
                            // link.
                            if (bean.getData().getAds().getInteractionType() == 4) {
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url(adUrl)
                                        .get()
                                        .removeHeader("User-Agent")
                                        .addHeader("User-Agent", defaultUserAgent)
                                        .build();
                                Call call = client.newCall(request);
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call httpCall, IOException e) {

                                    }

                                    @Override
                                    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                                        // Expects an object whose "data" member is re-parsed as
                                        // JSON. For example,
                                        // {"data":{"clickid":"a","dstlink":"b"}} gives clickId "a"
                                        // and dstLink "b". This works whether "data" is a nested
                                        // object or an embedded JSON string, because optString
                                        // stringifies objects.
                                        String pre = httpResponse.body().string();
                                        if (pre != null && !pre.equals("")) {
                                            try {
                                                String data = new JSONObject(pre).optString("data");
                                                JSONObject jsonObject = new JSONObject(data);
                                                // Runs on OkHttp's callback thread; the click id is
                                                // also saved to preferences under "clickId".
                                                TogetherBanner.this.clickId = jsonObject.optString("clickid");
                                                SharepreferenceUtils.putInfo(activity, "clickId", TogetherBanner.this.clickId);
                                                TogetherBanner.this.dstLink = jsonObject.optString("dstlink");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                            // Sent right away with clickId as it stands. The type-4 fetch above is
                            // enqueued, so its result is not yet applied here.
                            adUtils.requestType(1, tracks, clickId, adCallback);
                            NativeBean nativeBean = new NativeBean();
                            nativeBean.setTitle(bean.getData().getAds().getTitle());
                            nativeBean.setDesc(bean.getData().getAds().getDescriptions());
                            nativeBean.setView(bannerView);
                            // Publishing adView before setting the flag means the timeout task
                            // never sees state 1 with a null view.
                            adView = bannerView;
                            nativeLoadState = 1;
                        }
                        SharepreferenceUtils.putInfo(activity, "userAgent", defaultUserAgent);
                    }
                }

                @Override
                public void showToast(String msg) {

                }
            });
        }
        adUtils.getNetIp(0, handler);
    }

    /**
     * -999 marks coordinates not yet recorded by a touch.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    public float downFloatX = -999, downFloatY = -999, upFloatX = -999, upFloatY = -999;

    /**
     * Shows a fixed-size 265x150 dp confirm dialog with cancel and confirm buttons; any type other
     * than 1 starts the download on confirm. The size is applied after show() because the window
     * attributes are set on the shown dialog's window.
     */
    public void tipDialog(Context context, String content, int type) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(layout);
        TextView contentTextView = layout.findViewById(R.id.tv_content);
        contentTextView.setText(content);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming starts a download unless the type argument is 1. The value passed on
                // to downloadAPK is the downloadType field.
                if (type != 1) {
                    // Uses the current dstLink, appName, tracks, adCallback and clickId fields,
                    // all set during loadNativeAd.
                    adUtils.downloadAPK(dstLink, appName, tracks, adCallback, clickId, downloadType);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dp2px(context, 265);
        layoutParams.height = DensityUtil.dp2px(context, 150);
        window.setAttributes(layoutParams);
    }

    public int downloadType = 2;


    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this object. start() also posts the timeout task to it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 17 carries the IP string in obj; an empty IP stops the self-rendered
                // flow, so nativeLoadState stays 0.
                case 17:
                    String ip = (String) msg.obj;
                    if (TextUtils.isEmpty(ip)) {
                        return;
                    }
                    // Requests the ad through adPresenter, whose result callback was set up in
                    // loadNativeAd.
                    adUtils.requestBannerAd(ip, adPresenter);
                    break;
            }
        }
    };

    /**
     * Starts all three loads and then schedules the single timeout check; readTime and refreshTime
     * must already be set.
     */
    public void start() {
        loadUnifiedAd();
        initTtSdk();
        loadNativeAd();
        handler.postDelayed(timeoutTask, readTime);
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * The view is created only on the first call. Later calls reuse it, so the listener and
     * position id passed later are ignored, but the refresh interval is set and a new load starts
     * each time.
     */
    public void init(Activity activity, String posId, final AbstractBannerADListener adListener, int refresh) {
        if (unifiedBannerView == null) {
            // Forwards every SDK callback to the given listener; loadUnifiedAd only acts on
            // onADReceiv.
            unifiedBannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    adListener.onADReceiv();
                }

                @Override
                public void onNoAD(AdError adError) {
                    adListener.onNoAD(adError);
                }

                @Override
                public void onADExposure() {
                    adListener.onADExposure();
                }

                @Override
                public void onADClosed() {
                    adListener.onADClosed();
                }

                @Override
                public void onADLeftApplication() {
                    adListener.onADLeftApplication();
                }

                @Override
                public void onADOpenOverlay() {
                    adListener.onADOpenOverlay();
                }

                @Override
                public void onADCloseOverlay() {
                    adListener.onADCloseOverlay();
                }

                @Override
                public void onADClicked() {
                    adListener.onADClicked();
                }
            });
        }
        unifiedBannerView.setRefresh(refresh);
        unifiedBannerView.loadAD();
    }
}
