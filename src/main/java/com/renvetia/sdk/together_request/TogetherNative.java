/*
 * Requests feed ads from three sources at once and, after a fixed wait, hands one batch to the
 * listener. start() calls loadGdtAd (NativeExpressAD), initAds (TT express ads) and requestAd (a
 * server ad via AdPresenter, sent once adUtils.getNetIp posts message 17 with an IP to the
 * handler), then posts timeoutTask. Each source's callback fills its own NativeBean list and sets
 * its flag to 1, and timeoutTask picks GDT, then TT, then the server ad, or reports error -1. For
 * the server ad the class inflates its own view, feeds touch coordinates to adUtils, and routes
 * clicks to a deeplink, browser, WebActivity, installed app or download dialog while reporting
 * numbered tracking events.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.NativeListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.tt.TTAdManagerHolder;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.DislikeDialog;
import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * 信息流  一起请求
 */

public class TogetherNative {

    /**
     * Filled from "clickid" in the interaction-type-4 response and also saved to preferences;
     * passed to every tracking report and download, and stays null until that asynchronous
     * response arrives.
     */
    public String clickId;
    /**
     * OkHttp callback handed to adUtils with each tracking report; it is assigned in result()
     * before the impression report and only logs failures.
     */
    public Callback clickCallback;

    /**
     * Set from "dstlink" in the type-4 response; click handlers use clickAdUrl whenever this is
     * empty, and the download branch copies clickAdUrl into it so tipDialog has a URL.
     */
    public String landingUrl;
    public String appName;
    /**
     * Tracking entries of the most recent server ad, passed to adUtils for every reported event
     * type.
     */
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList;
    public AdUtils adUtils;

    /**
     * Each list pairs with a flag below: gdtBeans/gdtLoaded, ttBeans/ttLoaded, beans/adLoaded.
     * Flags go from 0 to 1 when a source delivers and are never reset.
     */
    public List<NativeBean> gdtBeans;//多个广告
    public List<NativeBean> ttBeans;//多个广告
    public List<NativeBean> beans;//多个广告
    public int gdtLoaded = 0;
    public int ttLoaded = 0;
    public int adLoaded = 0;

    /**
     * Milliseconds between start() and timeoutTask. The listener gets exactly one call per
     * start(), so a source that finishes later, say at 1200 ms with the default 1000, is not
     * delivered.
     */
    public long readTime = 1000;//默认1秒读取
    /**
     * Chooses by fixed priority, not arrival order: if GDT and the server ad both loaded, only
     * gdtBeans is sent.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (gdtLoaded == 1) {
                listener.onAdContent(gdtBeans);
            } else if (ttLoaded == 1) {
                listener.onAdContent(ttBeans);
            } else if (adLoaded == 1) {
                listener.onAdContent(beans);
            } else {
                listener.onAdError(-1, "超时");
            }
        }
    };

    public String gdtAppId;
    public String gdtInforId;
    public String appId;
    public String inforId;
    public String apiAppId;
    public String apiInforId;
    public Activity activity;
    /**
     * Starts at 0. loadTtAd clamps it to 1..3 and loadGdtAd only raises it to at least 1, so the
     * default request is one ad from each.
     */
    public int adCount;//拉取数量
    public NativeExpressAD nativeExpressAD;
    public TTAdNative ttAdNative;

//    一起请求
    public AdPresenter adPresenter;

    public NativeListener listener;

    /**
     * Selects the server-ad layout, 1 to 7; 7 is the three-image layout and any other value
     * inflates nothing.
     */
    public int adStyle = 1;

    /**
     * The ids are copied from AdManager's static fields at construction, so values set on
     * AdManager later are not seen by this instance.
     */
    public TogetherNative(Activity activity, NativeListener listener) {
        this.activity = activity;
        this.gdtInforId = AdManager.gdtInforId;
        this.gdtAppId = AdManager.gdtAppId;
        this.appId = AdManager.appId;
        this.inforId = AdManager.inforId;
        this.apiAppId = AdManager.apiAppId;
        this.apiInforId = AdManager.apiInforId;
        this.listener = listener;
    }

    //***********************************************一起请求
    public final void requestAd() {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        adUtils = AdUtils.getInstance(activity);
        if (adPresenter == null) {
            adPresenter = new AdPresenter(activity, new AdContract.IView() {
                @Override
                public void showToast(String s) {

                }

                @Override
                public void result(final AdSlotBean adSlot) {
                    if (adSlot == null) return;
                    // A throwaway WebView is created just to read the default user agent, which is
                    // sent as the type-4 request header and saved to preferences below.
                    WebView webView = new WebView(activity);
                    String userAgent = webView.getSettings().getUserAgentString();
                    webView.destroy();
                    // Only code 0 is handled; any other code returns without touching beans or
                    // calling the listener, so timeoutTask decides the outcome.
                    if (adSlot.getCode() == 0) {
                        if (adSlot.getData() == null || adSlot.getData().getAds() == null)
                            return;
                        final String clickAdUrl = adSlot.getData().getAds().getClickAdUrl();

                        // Tells adUtils whether click coordinates are reported as integers.
                        adUtils.setReportCoordinatesInterger(adSlot.getData().getAds().isReportCoordinatesInterger());

                        View view = null;
                        switch (adStyle) {
                            case 1:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad, null);
                                break;
                            case 2:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_1, null);
                                break;
                            case 3:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_2, null);
                                break;
                            case 4:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_3, null);
                                break;
                            case 5:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_4, null);
                                break;
                            case 6:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_5, null);
                                break;
                            case 7:
                                view = LayoutInflater.from(activity).inflate(R.layout.item_renvetia_ad_6, null);
                                break;
                            default:
                                break;
                        }
                        ((TextView) view.findViewById(R.id.tv_title)).setText(adSlot.getData().getAds().getTitle());
                        // Single-image styles always use the first image URL. Style 7 fills three
                        // slots: with at least three URLs it uses the first three, otherwise all
                        // three show URL 0 (two URLs give three copies of the first).
                        if (adStyle != 7) {
                            ImageView image = view.findViewById(R.id.image);
                            Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(0)).into(image);
                        } else {
                            ImageView image1 = view.findViewById(R.id.image1);
                            ImageView image2 = view.findViewById(R.id.image2);
                            ImageView image3 = view.findViewById(R.id.image3);
                            if (adSlot.getData().getAds().getImageSrcs().size() >= 3) {
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(0)).into(image1);
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(1)).into(image2);
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(2)).into(image3);
                            } else {
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(0)).into(image1);
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(0)).into(image2);
                                Glide.with(activity).load(adSlot.getData().getAds().getImageSrcs().get(0)).into(image3);
                            }
                        }
                        appName = adSlot.getData().getAds().getAppName();
                        trackList = adSlot.getData().getAds().getTracks();
                        // Shared scratch array for getLocationOnScreen, reused by both the down
                        // and up branches.
                        final int[] location = new int[2];
                        final View finalView = view;
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Relative mode stores the touch point within the view,
                                        // and the "raw" fields get the same event.getX/getY
                                        // values. Absolute mode stores the view's screen position,
                                        // so down and up match unless the view moved between them.
                                        if (!adSlot.getData().getAds().isAbsoluteCoordinates()) {
                                            downX = (int) event.getX();
                                            downY = (int) event.getY();
                                            downRawX = event.getX();
                                            downRawY = event.getY();
                                        } else {
                                            v.getLocationOnScreen(location);
                                            downX = location[0];
                                            downY = location[1];
                                            downRawX = location[0];
                                            downRawY = location[1];
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        if (!adSlot.getData().getAds().isAbsoluteCoordinates()) {
                                            upX = (int) event.getX();
                                            upY = (int) event.getY();
                                            upRawX = event.getX();
                                            upRawY = event.getY();
                                        } else {
                                            finalView.getLocationOnScreen(location);
                                            upX = location[0];
                                            upY = location[1];
                                            upRawX = location[0];
                                            upRawY = location[1];
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Runs for every event, moves included, so the last down/up values
                                // carry forward; before any touch all eight are -999. Both the int
                                // and float overloads receive the values.
                                adUtils.setDownUpXY(downX, downY, upX, upY);
                                adUtils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);
                                Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                                // Not consuming the event lets the click listener below still fire
                                // on the same gesture.
                                return false;
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Event type 2 is reported on every click before any navigation;
                                // 17 follows a launched deeplink and 16 follows the WebActivity
                                // fallback.
                                adUtils.requestType(2, trackList, clickId, clickCallback);
                                if (!TextUtils.isEmpty(adSlot.getData().getAds().getDeeplink())) {
                                    try {
                                        // The deeplink is parsed as an intent URI; adding
                                        // BROWSABLE, clearing component and selector, and
                                        // stripping URI-grant flags leave it able to resolve only
                                        // like a browsable link that grants no URI access.
                                        Intent intent = Intent.parseUri(adSlot.getData().getAds().getDeeplink(), Intent.URI_INTENT_SCHEME);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                        // Launches only if some activity resolves the intent;
                                        // otherwise, and on a URI parse error, clickAdUrl opens in
                                        // WebActivity.
                                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                            adUtils.requestType(17, trackList, clickId, clickCallback);
                                        } else {
                                            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                                            adUtils.requestType(16, trackList, clickId, clickCallback);
                                        }
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                                        adUtils.requestType(16, trackList, clickId, clickCallback);
                                    }
                                } else {
                                    // With no deeplink, interaction type 1 opens the URL in an
                                    // external viewer, 2 opens it in WebActivity, and any other
                                    // type launches the package if installed or asks to download
                                    // it.
                                    if (adSlot.getData().getAds().getInteractionType() == 1) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(TextUtils.isEmpty(landingUrl) ? clickAdUrl : landingUrl));
                                        activity.startActivity(intent);
                                    } else if (adSlot.getData().getAds().getInteractionType() == 2) {
                                        Intent intent = new Intent(activity, WebActivity.class);
                                        intent.putExtra("url", TextUtils.isEmpty(landingUrl) ? clickAdUrl : landingUrl);
                                        activity.startActivity(intent);
                                    } else {
                                        if (adUtils.isAppInstalled(activity, adSlot.getData().getAds().getPackageName())) {
                                            adUtils.startApp(adSlot.getData().getAds().getPackageName());
                                        } else {
                                            if (TextUtils.isEmpty(landingUrl)) landingUrl = clickAdUrl;
                                            // Type 2 makes the confirm button download instead of
                                            // only closing.
                                            tipDialog(activity, "是否前往下载？", 2);
                                        }
                                    }
                                }
                            }
                        });
                        if (adSlot != null && adSlot.getData() != null && adSlot.getData().getAds() != null) {
                            // The click listeners read this field when a click happens, so they
                            // see this callback even though it is assigned after they are
                            // attached.
                            clickCallback = new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Log.d("lzm", "onFailure: ");
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                }
                            };

                            // For interaction type 4 the click URL is fetched in the background
                            // with the WebView user agent, and clickId and landingUrl are taken
                            // from its "data" object. The impression report below does not wait
                            // for it, so it passes whatever clickId held at that moment.
                            if (adSlot.getData().getAds().getInteractionType() == 4) {
                                Request request = new Request.Builder()
                                        .url(clickAdUrl)
                                        .get()
                                        .removeHeader("User-Agent")
                                        .addHeader("User-Agent", userAgent)
                                        .build();
                                new OkHttpClient().newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // An empty body leaves clickId and landingUrl as they
                                        // were. "data" is read as a string and parsed again, so it
                                        // works whether the server sends it as a nested object or
                                        // as a JSON string; a parse error also leaves the fields
                                        // unchanged.
                                        String string = response.body().string();
                                        if (string != null && !string.equals("")) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(string);
                                                String data = jsonObject.optString("data");
                                                JSONObject dataJson = new JSONObject(data);
                                                clickId = dataJson.optString("clickid");
                                                SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                                landingUrl = dataJson.optString("dstlink");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                            }
                            // Event type 1 is reported as soon as the view is built, before the
                            // listener sees it.
                            adUtils.requestType(1, trackList, clickId, clickCallback);
                            NativeBean nativeBean = new NativeBean();
                            nativeBean.setTitle(adSlot.getData().getAds().getTitle());
                            nativeBean.setDesc(adSlot.getData().getAds().getDescriptions());
                            nativeBean.setView(view);
                            beans.add(nativeBean);
                            adLoaded = 1;
                        }
                        SharepreferenceUtils.putInfo(activity, "userAgent", userAgent);
                    } else if (listener != null && adSlot == null) {
                    }
                }
            });
        }
        // Sends message 17 with the IP string to the handler, which then issues the server ad
        // request through adPresenter.
        adUtils.getNetIp(0, handler);
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so
     * TogetherNative must be created on a thread that has one, such as the main thread. It also
     * runs timeoutTask.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    String ip = (String) msg.obj;
                    // An empty IP stops here, so no server ad is requested and adLoaded stays 0.
                    if (TextUtils.isEmpty(ip))
                        return;
                    adUtils.requestInforAd(ip, adPresenter);
                    break;
                default:
                    break;
            }
        }
    };

    //*********************************三方广告
    public final void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (ad.getExpressAdView().getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) ad.getExpressAdView().getParent();
                        viewGroup.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (ad.getExpressAdView().getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) ad.getExpressAdView().getParent();
                        viewGroup.removeAllViews();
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
    }

    /**
     * Replaces ttBeans on each load. Beans are added asynchronously on render success, with the
     * fixed placeholders "title" and "desc", so the list may hold only some ads when timeoutTask
     * runs. A failed render only logs.
     */
    public final void renderExpressAds(final List<TTNativeExpressAd> ad) {
        ttBeans = new ArrayList<>();
        for (final TTNativeExpressAd ttNativeExpressAd : ad) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e("1nmob", code + ": " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    NativeBean nativeBean = new NativeBean();
                    nativeBean.setView(ttNativeExpressAd.getExpressAdView());
                    nativeBean.setDesc("desc");
                    nativeBean.setTitle("title");
                    ttBeans.add(nativeBean);
                    ttLoaded = 1;
                }
            });
            // The dislike callback is bound before render(), so it is in place when the view
            // appears.
            bindDislike(ttNativeExpressAd, false);
            ttNativeExpressAd.render();
        }
    }

    /**
     * Must run before loadTtAd, which dereferences ttAdNative.
     */
    public final void initTtAdNative() {
        ttAdNative = TTAdManagerHolder.getInstance(activity).createAdNative(activity);
        TTAdManagerHolder.getInstance(activity).requestPermissionIfNecessary(activity);
    }

    public final void loadTtAd() {
        // Clamps the count to the 1..3 range the TT slot accepts: 0 becomes 1, 5 becomes 3.
        if (adCount < 1) adCount = 1;
        if (adCount > 3) adCount = 3;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(inforId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(330, 0) //期望模板广告view的size,单位dp
                .setAdCount(adCount) //请求广告数量为1到3条
                .build();

        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors are only logged; ttLoaded stays 0 and timeoutTask falls through to
                // the next source.
                Log.e("1nmob", code + ": " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                //渲染
                renderExpressAds(ad);
            }
        });
    }

    /**
     * Hands appId and the app name to TTAdManagerHolder, then creates the native loader and
     * requests ads, in the order loadTtAd needs.
     */
    public final void initAds() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(activity));
        new TTAdManagerHolder().setMap(map);

        initTtAdNative();
        loadTtAd();
    }


    //**************************gdt
    public final void loadGdtAd() {
        // Only a lower bound is applied here, so adCount above 3 is passed to GDT unchanged.
        if (adCount < 1) adCount = 1;
        if (nativeExpressAD == null) {
            // The NativeExpressAD and its listener are created once and reused; later calls only
            // issue a new loadAD.
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), gdtInforId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    List<NativeExpressADView> addViews = new ArrayList<>();
                    // Each load replaces gdtBeans with one bean per returned view, built from its
                    // bound title and description, and renders every view.
                    gdtBeans = new ArrayList<>();
                    for (NativeExpressADView adView : list) {
                        NativeBean nativeBean = new NativeBean();
                        nativeBean.setDesc(adView.getBoundData().getDesc());
                        nativeBean.setTitle(adView.getBoundData().getTitle());
                        nativeBean.setView(adView);
                        gdtBeans.add(nativeBean);

                        adView.render();
                        adView.setAdSize(new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT));
                        addViews.add(adView);
                    }
                    // Set even when the list is empty, in which case timeoutTask delivers an empty
                    // gdtBeans ahead of any TT or server ads.
                    gdtLoaded = 1;
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {
                }
            });
        }
        nativeExpressAD.loadAD(adCount);
    }

    /**
     * Only affects timeoutTask if called before start(), which reads readTime when posting.
     */
    public void setReadTime(long time) {
        this.readTime = time;
    }

    /**
     * Fires all three requests without waiting, then schedules the single delivery. Flags and
     * lists are not cleared, so a second start() may deliver results from the first.
     */
    public void start() {
        loadGdtAd();
        initAds();
        requestAd();
        handler.postDelayed(timeoutTask, readTime);
    }

    /**
     * -999 marks "no touch yet"; these are the values passed to adUtils until a down/up event
     * overwrites them.
     */
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    public float downRawX = -999;
    public float downRawY = -999;
    public float upRawX = -999;
    public float upRawY = -999;

    /**
     * @param type 为 1 时确认只关闭弹窗，其它值确认后下载
     */
    public void tipDialog(final Context context, String text, final int type) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type != 1) {
                    adUtils.downloadAPK(landingUrl, appName, trackList, clickCallback, clickId, downloadType);
                }
            }
        });
        dialog.show();

        // The 265 x 150 dp size is set on the window after show().
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);
        lp.height = DensityUtil.dp2px(context, 150);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Passed unchanged to adUtils.downloadAPK on confirm; 3 unless changed before the dialog's
     * confirm is pressed.
     */
    public int downloadType = 3;
}
