/*
 * Shows a single-image splash ad and reports its events to a SplashListener. start() gets the
 * AdUtils singleton and a presenter, then asks utils for the network IP; the IP comes back on
 * handler, which starts the splash request, and the answer arrives in result(). result() puts the
 * first image into the container, records touch coordinates, routes clicks by deeplink or
 * interaction type, starts a countdown, and sends tracking calls through utils. clickId and
 * dstLink can be filled in later by an async request, and dialogShowing pauses the countdown while
 * the download prompt is open. start() must run before result(), because utils is only assigned
 * there.
 */
package com.renvetia.sdk.ad_api;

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
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.SplashListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.net.URISyntaxException;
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

public class SplashApiAd implements AdContract.IView {
    public Activity activity;
    public ViewGroup container;
    public AdPresenter presenter;
    public AdUtils utils;
    public SplashListener listener;
    public View skipView;
    public boolean dialogShowing;
    /**
     * -999 marks "no touch yet". Both the int set and the float set are handed to utils on every
     * touch event.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    public float downRawX = -999, downRawY = -999, upRawX = -999, upRawY = -999;

    public SplashApiAd(Activity activity, ViewGroup container, SplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that runs the field
     * initializer, which is the thread that constructs this object.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {//异步获取IP地址
                String ip = (String) msg.obj;
                // An empty or missing IP ends the flow with onNoAD, and no ad request is made.
                if (TextUtils.isEmpty(ip)) {
                    listener.onNoAD("ip获取失败");
                    return;
                }
                utils.requestSplashAd(ip, presenter);
            }
        }
    };

    /**
     * Calling this again reassigns utils but keeps the existing presenter.
     */
    public void start() {
        utils = AdUtils.getInstance(activity);
        if (presenter == null) {
            presenter = new AdPresenter(activity, this);
        }
        utils.getNetIp(0,handler);
    }


    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    public String appName, clickId, dstLink;
    public Callback adCallback;

    @Override
    public void result(final AdSlotBean adSlot) {
        if (adSlot == null) {
            listener.onNoAD("参数返回有误,请重新获取广告");
            return;
        }

        // A temporary WebView is created only to read the platform's default user agent, then
        // destroyed right away. That string is sent with the type-4 request and saved to
        // preferences.
        WebView webView = new WebView(activity);
        final String userAgentString = webView.getSettings().getUserAgentString();
        webView.destroy();
        int code = adSlot.getCode();
        if (code != 0) {
            listener.onNoAD(adSlot.getMsg());
            return;
        }
        // The null checks on data and ads protect every getData().getAds() dereference that
        // follows.
        if (adSlot == null || adSlot.getData() == null || adSlot.getData().getAds() == null) {
            listener.onNoAD("广告加载失败，请重新获取");
            return;
        }
        utils.setReportCoordinatesInterger(adSlot.getData().getAds().isReportCoordinatesInterger());
        // Only the first image source is used. FIT_XY stretches it to fill the container.
        String imgUrl = adSlot.getData().getAds().getImageSrcs().get(0);
        final String clickAdUrl = adSlot.getData().getAds().getClickAdUrl();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity).load(imgUrl).into(imageView);
        // Clearing the container first makes the ad image its only child.
        container.removeAllViews();
        container.addView(imageView);
        // onADShow fires once Glide's asynchronous load is queued, not when the image has finished
        // drawing.
        listener.onADShow();
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
        appName = adSlot.getData().getAds().getAppName();
        tracks = adSlot.getData().getAds().getTracks();
        // Shared by the DOWN and UP branches to receive getLocationOnScreen output.
        final int[] position = new int[2];
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // In relative mode both pairs take view-relative getX/getY. In absolute
                        // mode both take the container's on-screen top-left corner, so a container
                        // at (0,120) yields down = up = (0,120) wherever the finger lands.
                        if (!adSlot.getData().getAds().isAbsoluteCoordinates()) {
                            downX = (int) motionEvent.getX();
                            downY = (int) motionEvent.getY();
                            downRawX = motionEvent.getX();
                            downRawY = motionEvent.getY();
                        } else {
                            view.getLocationOnScreen(position);
                            downRawX = downX = position[0];
                            downRawY = downY = position[1];
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!adSlot.getData().getAds().isAbsoluteCoordinates()) {
                            upX = (int) motionEvent.getX();
                            upY = (int) motionEvent.getY();
                            upRawX = motionEvent.getX();
                            upRawY = motionEvent.getY();
                        } else {
                            view.getLocationOnScreen(position);
                            upRawX = upX = position[0];
                            upRawY = upY = position[1];
                        }
                        break;
                }
                // This runs for every action, MOVE included, so utils always holds the latest
                // DOWN/UP values. Returning false lets the click listener still fire.
                utils.setDownUpXY(downX, downY, upX, upY);
                utils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);
                Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                return false;
            }
        });
        //广告点击
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
                // Tracking type 2 is sent before any navigation, using whatever clickId and
                // adCallback are set at click time.
                utils.requestType(2, tracks, clickId, adCallback);
                if (!TextUtils.isEmpty(adSlot.getData().getAds().getDeeplink())) {
                    try {
                        // A deeplink takes priority over the interaction type. Clearing the
                        // component and selector and adding BROWSABLE means resolution depends on
                        // the action, data and categories only.
                        Intent intent = Intent.parseUri(adSlot.getData().getAds().getDeeplink(), 0);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // If no app can handle the deeplink, or the URI fails to parse, clickAdUrl
                        // opens in WebActivity and type 16 is reported. A successful launch
                        // reports type 17.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            utils.requestType(17, tracks, clickId, adCallback);
                        } else {
                            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                            utils.requestType(16, tracks, clickId, adCallback);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                        utils.requestType(16, tracks, clickId, adCallback);
                    }
                } else if (adSlot.getData().getAds().getInteractionType() == 1) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String url = clickAdUrl;
                    // dstLink, once set by the type-4 response, replaces clickAdUrl.
                    if (!TextUtils.isEmpty(dstLink)) {
                        url = dstLink;
                    }
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                } else if (adSlot.getData().getAds().getInteractionType() == 2) {
                    String url = clickAdUrl;
                    if (!TextUtils.isEmpty(dstLink)) {
                        url = dstLink;
                    }
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
                } else {
                    // Covers every other interaction type, 4 included. An installed package is
                    // launched; otherwise the download prompt opens with dialogType 2, so
                    // confirming calls downloadAPK.
                    boolean appInstalled = utils.isAppInstalled(activity, adSlot.getData().getAds().getPackageName());
                    if (appInstalled) {
                        utils.startApp(adSlot.getData().getAds().getPackageName());
                    } else {
                        if (TextUtils.isEmpty(dstLink)) dstLink = clickAdUrl;
                        showDialog(activity, "是否前往下载？", 2);
                    }
                }
            }
        });
        // The task itself sleeps one second before each tick, so the first tick arrives about two
        // seconds in. Ticks then follow about one second apart, because the next run is already
        // due when the sleep ends.
        timer = new Timer();
        timer.schedule(tickTask, 1000, 1000);
        if (adSlot != null && adSlot.getData() != null && adSlot.getData().getAds() != null) {
            // This callback only logs failures and ignores responses. The click listener reads the
            // field when a click happens, so it sees this value even though the callback is
            // created after the listener was set.
            adCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("lzm", "onFailure: ");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            };
            // Type 4 first fetches clickAdUrl as JSON to get clickid and dstlink. enqueue does not
            // wait, so the type-1 report below goes out with the clickId held at that moment.
            if (adSlot.getData().getAds().getInteractionType() == 4)
            {
                OkHttpClient httpClient = new OkHttpClient();
                httpClient.newCall(new Request.Builder().url(clickAdUrl).get().removeHeader("User-Agent").addHeader("User-Agent", userAgentString).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        // If "data" is missing, optString returns "", and new JSONObject("")
                        // throws a JSONException. That is caught here, and clickId and dstLink
                        // stay unchanged.
                        if (string != null && !string.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String data = jsonObject.optString("data");
                                JSONObject dataJsonObject = new JSONObject(data);
                                clickId = dataJsonObject.optString("clickid");
                                SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                dstLink = dataJsonObject.optString("dstlink");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            utils.requestType(1, tracks, clickId, adCallback);
            listener.onADExposured();
        }
        // Only reached when no early return happened, so the user agent is stored only for usable
        // ads.
        SharepreferenceUtils.putInfo(activity, "userAgent", userAgentString);
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    /**
     * Any message the presenter wants to show is reported to the listener as a timeout.
     */
    @Override
    public void showToast(String message) {
        listener.onTimeout();
    }

    public final void showDialog(final Context context, String content, final int dialogType) {
        // Setting this flag holds the countdown in tickTask's sleep loop until either button
        // clears it.
        dialogShowing = true;
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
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
                // dialogType 1 only closes the prompt. Any other type downloads dstLink using
                // apkDownloadMode.
                if (dialogType != 1) {
                    utils.downloadAPK(dstLink, appName, tracks, adCallback, clickId, apkDownloadMode);
                }
            }
        });
        dialog.show();
        // The window is sized after show(), fixed at 265×150 dp converted to pixels.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);
        lp.height = DensityUtil.dp2px(context, 150);
        win.setAttributes(lp);

    }

    public Timer timer;
    /**
     * With a start of 5, the ticks report 4, 3, 2, 1; the tick that reaches 1 also dismisses the
     * ad.
     */
    public int countdown = 5;

    public TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            // Sleeps at least once on each run, then keeps sleeping for as long as the download
            // prompt is open.
            do {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
            } while (dialogShowing);
            // The countdown and listener callbacks run on the UI thread, not on the Timer thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    listener.onADTick(countdown);
                    if (countdown <= 1) {
                        // Both the timer and the task are cancelled, so no further ticks run after
                        // dismissal.
                        timer.cancel();
                        tickTask.cancel();
                        dialogShowing = false;
                        listener.onADDismissed();
                    }
                }
            });
        }
    };
    /**
     * Passed unchanged to utils.downloadAPK when the download is confirmed.
     */
    public int apkDownloadMode = 1;

}
