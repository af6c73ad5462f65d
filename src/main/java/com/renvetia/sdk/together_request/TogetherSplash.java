/*
 * Shows a full-screen splash ad in the caller's container and drives its countdown, click handling
 * and tracking reports. start() calls three loaders one after another: a SplashAD fetched straight
 * into the container, a TTAdNative splash load, and the SDK's own ad request, which passes through
 * getNetIp, messageHandler and AdUtils.requestSplashAd before its AdSlotBean reaches the presenter
 * callback built in loadAd. That callback draws the ad image, wires the touch and click listeners,
 * starts a Timer countdown and sends the exposure report through AdUtils.requestType. The fields
 * carry state shared across these callbacks: touch coordinates, tracks, clickId, dstLink and the
 * okhttp callback. dialogShowing pauses the countdown while showTipDialog's dialog is open.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.SplashListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.tt.TTAdManagerHolder;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TogetherSplash {
    public String gdtSplashId;
    public String gdtAppId;
    public String appId;
    public String splashId;
    public String apiAppId;
    public String apiSplashId;

    public Activity activity;                          // 全局上下文
    public ViewGroup container;                        // 承载广告的容器
    public View skipView;                              // 可以点击跳过的view
    public SplashListener listener;		    // 监听事件
    public AdUtils adUtils;                            // 广告工具类
    public AdPresenter presenter;                      // MVP

    public Callback callback;                      //http请求回调，
    public String appName;
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    public   String clickId;
    public   String dstLink;
    public Timer timer;
    public int loadAttempts = 0;
    public int exposureCount = 0;
    public int clickCount = 0;
    /**
     * -999 marks a coordinate no touch has set yet, so a click that arrives without a matching
     * DOWN or UP event reports -999 for that pair.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999; // 手指放下、抬起的坐标
    /**
     * Same touch points kept as floats and passed to the float overload of setDownUpXY alongside
     * the int values.
     */
    public float downRawX = -999,downRawY = -999,upRawX =  -999,upRawY =  -999;

    public TTAdNative ttAdNative;
    /**
     * Set while the download tip dialog is open; tickTask keeps sleeping in one-second steps while
     * it is true, which holds the countdown.
     */
    public boolean dialogShowing;

    /**
     * Created during field initialisation without an explicit Looper, so it runs on the thread
     * that constructs TogetherSplash; getNetIp in loadAd is handed this handler.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:

                    // Only a non-empty String payload starts the ad request; the cast assumes obj
                    // is a String or null.
                    if (TextUtils.isEmpty((String) msg.obj)) return;
                    // The presenter passed here is the one loadAd builds, so the returned
                    // AdSlotBean ends up in its result() callback.
                    adUtils.requestSplashAd((String) msg.obj, presenter);
                    break;
                default:
                     break;
            }
        }
    };

    public SplashAD splashAD;                          // 优量汇广告对象
    public String posId;                               // 广告位id
    public int countdown = 5;
    /**
     * Scheduled with a 1000 ms delay and period. Each run sleeps at least one more second, then
     * pre-decrements countdown on the UI thread: ticks report 4, 3, 2, 1, and when countdown
     * reaches 1 the timer stops and onADDismissed fires, about four seconds or more after the
     * image shows.
     */
    public TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            // Because Timer runs its tasks on one thread, looping here while the dialog is open
            // also delays every later run, so the countdown resumes where it left off once the
            // dialog closes.
            do {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            } while (dialogShowing);
            // The listener callbacks can touch views, so they are posted to the activity's UI
            // thread rather than run on the timer thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the activity is closing, the timer is stopped without another tick or a
                    // dismiss callback.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        timer.cancel();
                        return;
                    }
                    listener.onADTick(--countdown);
                    if (countdown < 2) {
                        timer.cancel();
                        tickTask.cancel();
                        dialogShowing = false;
                        listener.onADDismissed();
                    }
                }
            });
        }
    };

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long readTime;
    // 下载方式，传给 downloadAPK
    public int downloadMode = 1;

    /**
     * The ad IDs are copied from AdManager's static fields here, so AdManager must hold them
     * before this constructor runs; later changes there are not seen.
     */
    public TogetherSplash(Activity activity, ViewGroup container, View skipView, SplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.skipView = skipView;
        this.listener = listener;

        gdtSplashId = AdManager.gdtSplashId;
        gdtAppId = AdManager.gdtAppId;
        appId = AdManager.appId ;
        splashId = AdManager.splashId ;
        apiAppId = AdManager.apiAppId ;
        apiSplashId = AdManager.apiSplashId ;
    }

    /**
     * Builds the TTAdNative request from splashId, asking for one ad at 1080x1920 with deep links
     * allowed.
     */
    public final AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(splashId)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
    }

    /**
     * Any type other than 1 makes the confirm button start downloadAPK with the current dstLink,
     * appName, tracks, callback and clickId. Cancel and confirm both clear dialogShowing so the
     * countdown continues.
     */
    public final void showTipDialog(final Context context, String content, int type) {
        dialogShowing = true;
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
                if (type!=1) {
                    adUtils.downloadAPK(dstLink, appName, tracks, callback, clickId, downloadMode);
                }

            }
        });
        dialog.show();

        // The size is applied after show(), giving a 265 by 150 dp window converted to pixels by
        // DensityUtil.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = DensityUtil.dp2px(context,265);
        lp.height = DensityUtil.dp2px(context,150);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 先请求广告接口
     * 接口返回后，再展示广告
     */
    public final void loadAd() {
        // adUtils is assigned here, so messageHandler and the listeners that use it only work
        // after loadAd has run.
        adUtils = AdUtils.getInstance(activity);
        // The presenter and its callback are built once; repeated loadAd calls reuse them and only
        // repeat the IP lookup.
        if (presenter == null) {
            presenter = new AdPresenter(activity, new AdContract.IView() {
                @Override
                public void result(AdSlotBean bean) {
                    if (bean == null) {
                        listener.onNoAD("参数返回有误,请重新获取广告");
                        return;
                    }else {
                        // The WebView default user agent is sent as the User-Agent of the
                        // click-URL request below and stored in preferences at the end.
                        final String ua = WebSettings.getDefaultUserAgent(activity);

                        if (bean.getCode() == 0) {
                            // A success code still yields no ad when data or ads is missing; the
                            // listener gets onNoAD and nothing is drawn.
                            if (bean == null || bean.getData() == null || bean.getData().getAds()==null) {
                                listener.onNoAD("广告加载失败，请重新获取");
                                return;
                            }
                            adUtils.setReportCoordinatesInterger(bean.getData().getAds().isReportCoordinatesInterger());
                            // Only the first image source is used; the list is read without a size
                            // check.
                            final String imgUrl = bean.getData().getAds().getImageSrcs().get(0);
                            final String clickUrl = bean.getData().getAds().getClickAdUrl();

                            // 显示图片到容器中,显示铺满
                            final ImageView imageView = new ImageView(activity);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                            Glide.with(activity).load(imgUrl).into(imageView);
                            // Clears whatever the container holds at this moment, including views
                            // an earlier loader put there, before adding the image.
                            container.removeAllViews();
                            container.addView(imageView);
                            listener.onADShow();

                            // 已经获取到图片,跳过的布局可见
                            if (skipView!=null) {
                                skipView.setVisibility(View.VISIBLE);
                            }

                            appName = bean.getData().getAds().getAppName();
                            tracks = bean.getData().getAds().getTracks();


                            // One array reused by both touch cases; getLocationOnScreen overwrites
                            // it on each use.
                            final int[] location = new int[2];
                            // Touch 的视图设为 Container ,而不是 imageView
                            container.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:// 手指按下
                                            // In absolute mode the recorded point is the
                                            // container's top-left corner on screen, not the
                                            // finger position; otherwise it is the touch position
                                            // relative to the container.
                                            if (!bean.getData().getAds().isAbsoluteCoordinates()) {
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
                                        case MotionEvent.ACTION_UP:// 抬起手指
                                            if (!bean.getData().getAds().isAbsoluteCoordinates()) {
                                                upX = (int) event.getX();
                                                upY = (int) event.getY();

                                                upRawX = event.getX();
                                                upRawY = event.getY();
                                            } else {
                                                v.getLocationOnScreen(location);
                                                upX = location[0];
                                                upY = location[1];

                                                upRawX = location[0];
                                                upRawY = location[1];
                                            }
                                            break;
                                    }
                                    // Both overloads run on every touch event, including moves, so
                                    // AdUtils always holds the latest DOWN and UP values when the
                                    // click listener reports.
                                    adUtils.setDownUpXY(downX, downY, upX, upY);

                                    adUtils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);
                                    Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                                    // 这里返回 false ，OnClick 监听才会执行
                                    return false;
                                }
                            });

                                container.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 跳转
                                        listener.onADClicked();
                                        // The click report goes out before navigation; clickId is
                                        // whatever the interaction-type-4 request has stored by
                                        // now.
                                        adUtils.requestType(2, tracks, clickId,callback);

                                        // A non-empty deep link takes precedence over the
                                        // interaction type; every outcome of this branch returns
                                        // before the type checks.
                                        if (!TextUtils.isEmpty(bean.getData().getAds().getDeeplink())) {
                                            try {
                                                Intent intent = Intent.parseUri(bean.getData().getAds()
                                                        .getDeeplink(), 0);
                                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                // Clearing the component, selector and URI-grant
                                                // flags keeps the parsed intent from naming an
                                                // explicit target or handing out URI permissions;
                                                // only activities that accept a BROWSABLE intent can
                                                // match it.
                                                intent.setComponent(null);
                                                intent.setSelector(null);
                                                intent.setFlags(intent.getFlags()
                                                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                                // When no app resolves the deep link, clickUrl opens
                                                // in WebActivity instead, and a different report
                                                // code is sent.
                                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    activity.startActivity(intent);
                                                    adUtils.requestType(17, tracks, clickId,callback);
                                                } else {
                                                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickUrl));
                                                    adUtils.requestType(16, tracks, clickId,callback);
                                                }
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickUrl));
                                                adUtils.requestType(16, tracks, clickId,callback);
                                            }
                                            return;
                                        }
                                        // Types 1 and 2 open dstLink when the click request filled
                                        // it, otherwise clickUrl; any other type opens or installs
                                        // the app named by getPackageName.
                                        Intent intent = null;
                                        if (bean.getData().getAds().getInteractionType() == 1) { // 浏览器打开
                                            intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(TextUtils.isEmpty(dstLink)?clickUrl:dstLink));

                                        } else if (bean.getData().getAds().getInteractionType() == 2) { // webview打开
                                            intent = new Intent(activity, WebActivity.class);
                                            intent.putExtra("url",  TextUtils.isEmpty(dstLink)?clickUrl:dstLink);
                                        } else { // 存在则打开，不存在则前往下载
                                            if (adUtils.isAppInstalled(activity, bean.getData().getAds().getPackageName())) {
                                                adUtils.startApp(bean.getData().getAds().getPackageName());
                                            } else {
                                                // Defaults dstLink to clickUrl so the confirm
                                                // button's downloadAPK call has a link.
                                                if (TextUtils.isEmpty(dstLink))
                                                    dstLink= clickUrl;
                                                // Type 2 means confirming the dialog starts the
                                                // download.
                                                showTipDialog(activity, "是否前往下载？",2);
                                            }
                                            return;
                                        }
                                        // Reached only for types 1 and 2, where intent has been
                                        // set.
                                        activity.startActivity(intent);
                                    }
                                });

                            // A new Timer is made per successful result, but tickTask is the
                            // single field instance.
                            timer=new Timer();
                            timer.schedule(tickTask,1000,1000);
                            if (bean != null && bean.getData() != null && bean.getData().getAds() != null) {

                                // The click listener and the download dialog read the callback
                                // field at the moment they run, so they pick up this instance.
                                callback = new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.d("SplashCallback", "onFailure: ");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {

                                    }
                                };
                                //只有当走click接口的时候，就使用返回的clickId和dstLink去上报
                                if (bean.getData().getAds().getInteractionType() == 4) {


                                    // The request runs on okhttp's thread, so clickId and dstLink
                                    // may arrive after the exposure report below and after a fast
                                    // click. The response is expected to hold a "data" string that
                                    // itself parses as JSON with "clickid" and "dstlink".
                                    OkHttpClient client=new OkHttpClient();
                                    Request request= new Request.Builder()
                                            .url(clickUrl)
                                            .get()
                                            .removeHeader("User-Agent")
                                            .addHeader("User-Agent", ua)
                                            .build();
                                    client.newCall(request).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String resultJson=response.body().string();
                                            // An empty body leaves clickId and dstLink unchanged.
                                            if (resultJson!=null&&!resultJson.equals("")) {
                                                JSONObject json = null;
                                                try {
                                                    json = new JSONObject(resultJson);
                                                    String data = json.optString("data");
                                                    // When "data" is absent, optString gives an empty
                                                    // string, which JSONObject rejects; the
                                                    // JSONException is caught and the fields stay as
                                                    // they were.
                                                    JSONObject jsonData=new JSONObject(data);
                                                    clickId = jsonData.optString("clickid");
                                                    // clickId is also saved to shared preferences under
                                                    // "clickId".
                                                    SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                                    dstLink = jsonData.optString("dstlink");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });


                                }

                                //这里是展示汇报，放在onResponse外那么是没有dstlink和clickId的
                                adUtils.requestType(1, tracks, clickId,callback);

                                listener.onADExposured();
                            }

                            // Stored only on the success path, after the ad has been drawn and
                            // reported.
                            SharepreferenceUtils.putInfo(activity, "userAgent", ua);
                        } else {
                            // 广告获取失败
                            listener.onNoAD(bean.getMsg());
                        }
                    }
                }

                @Override
                public void showToast(String msg) {

                }
            });
        }
        // Starts the chain: the handler receives a message and, for what 17 with a string, calls
        // requestSplashAd.
        adUtils.getNetIp(0,messageHandler);
    }


    //展示优量汇
    public final void showSplashAd() {
        // The SplashAD object is created once with a 3000 ms fetch delay and skipView as its skip
        // control; each call fetches and shows into the same container.
        if (splashAD == null) {
            // 拉取开屏广告
            splashAD = new SplashAD(activity, skipView, gdtSplashId, new SplashADListener() {
                @Override
                public void onADClicked() {
                }
                @Override
                public void onADDismissed() {

                }
                @Override
                public void onADExposure() {
                }
                @Override
                public void onADLoaded(long expireTimestamp) {
                }
                @Override
                public void onADPresent() {
                }
                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onNoAD(AdError error) {
                }
            }, 3000);
        }
        // 调用 fetchAndShowIn 方法拉取并展示广告
        splashAD.fetchAndShowIn(container);
    }

    /**
     * The appId and app name map is given to a TTAdManagerHolder through setMap before the shared
     * instance creates ttAdNative from the activity.
     */
    public final void initTTAdManager() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(activity));

        TTAdManagerHolder ttAdManagerHolder = new TTAdManagerHolder();
        ttAdManagerHolder.setMap(map);
        ttAdNative = TTAdManagerHolder.getInstance(activity).createAdNative(activity);
    }

    //其他渠道的开屏类似流程
    public final void loadTTSplashAd(){
        initTTAdManager();
        if (ttAdNative!=null){
            // Requests one splash with a 1000 ms timeout.
            ttAdNative.loadSplashAd(
                    buildAdSlot(), new TTAdNative.SplashAdListener() {
                        @Override
                        public void onError(int code, String message) {
                        }

                        @Override
                        public void onTimeout() {
                        }

                        @Override
                        public void onSplashAdLoad(TTSplashAd ad) {
                        }

                        }, 1000);
        }
    }
    // 展示广告调用这个方法即可
    public void start() {
        // All three loaders write into the same container; whichever result lands last decides
        // what is shown, and loadAd's result clears the container before adding its image.
        showSplashAd();
        loadTTSplashAd();
        loadAd();
    }

}
