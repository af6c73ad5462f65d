/*
 * Loads one native ad and turns it into a ready-made view for the host app. start() asks AdUtils
 * for the device's network IP, and the handler passes a non-empty IP on to AdUtils.requestInforAd
 * with the presenter. The presenter answers through result() or showToast(). result() builds the
 * view for the chosen adType, records touch coordinates, and routes clicks to a deeplink, browser,
 * in-app WebActivity, installed app or download dialog. It then hands the view to the listener and
 * polls until the view is visible so it can report an impression. clickId, dstLink, tracks,
 * callback and appName are shared between result(), its listeners, the background HTTP callback
 * and tipDialog(), so setAdType() must come before start().
 */
package com.renvetia.sdk.ad_api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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

import com.bumptech.glide.Glide;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.NativeListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class NativeApiAd implements AdContract.IView {
    public Activity activity;
    public NativeListener listener;

    public static final String TAG = "lzm";
    public int adType = 1;
    public String appName;

    public AdUtils adUtils;

    /**
     * Tracking entries from the last ad. They are passed with a numeric report type to every
     * AdUtils.requestType and downloadAPK call.
     */
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    public AdPresenter presenter;

    /**
     * Volatile because the interaction-type-4 request writes it on an OkHttp worker thread, while
     * click and impression code reads it on the UI thread. It stays null until that response
     * arrives.
     */
    public volatile String clickId;
    /**
     * Set in result() before the view can be clicked or shown, and reused for every tracking
     * report and download. Its handlers only log failures and ignore responses.
     */
    public Callback callback;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has one, normally the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // the public IP lookup finished
                case 17:
                    String ip = (String) msg.obj;
                    // An empty or null IP ends the load with an error, and no ad request is made.
                    if (TextUtils.isEmpty(ip)) {
                        listener.onAdError(-1, "ip获取失败");
                        return;
                    }
                    adUtils.requestInforAd(ip, presenter);
                    break;

            }
        }
    };

    /**
     * Target link from the interaction-type-4 response, also written on a worker thread. When it
     * is empty, click handling falls back to the ad's clickAdUrl.
     */
    public volatile String dstLink;

    public NativeApiAd(Activity activity, NativeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void showToast(String error) {
        // Both branches report code 6000. A null message is replaced with a fixed network-failure
        // text.
        if (error == null) {
            listener.onAdError(6000, "网络异常，请求失败");
        } else listener.onAdError(6000, error);
    }

    @Override
    public void result(AdSlotBean bean) {


        if (bean != null) {


            // A WebView is created only to read the device's default user-agent string and is
            // destroyed at once. Creating it needs the UI thread. The string is later sent as the
            // User-Agent of the type-4 request and saved to preferences.
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            String userAgent = settings.getUserAgentString();
            webView.destroy();
            // Any non-zero code is forwarded with the server message, and nothing is built.
            if (bean.getCode() != 0) {
                if (listener != null && bean != null) {
                    listener.onAdError(bean.getCode(), bean.getMsg());
                }
                return;
            }
            // If data or ads is missing, control falls through to the generic error at the end of
            // the method.
            if (bean.getData() != null && bean.getData().getAds() != null) {


                String clickAdUrl = bean.getData().getAds().getClickAdUrl();
                adUtils.setReportCoordinatesInterger(bean.getData().getAds().isReportCoordinatesInterger());

                View view = null;
                // Only adType values 1 to 7 inflate a layout. Any other value leaves view null, so
                // callers must stay in that range.
                switch (adType) {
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
                }

                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setText(bean.getData().getAds().getTitle());


                // Layout 7 has three image slots and every other layout has one. The image list
                // must hold at least one URL, because index 0 is always read.
                if (adType != 7) {
                    ImageView imageView = view.findViewById(R.id.image);
                    Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(imageView);
                } else {
                    ImageView imageView1 = view.findViewById(R.id.image1);
                    ImageView imageView2 = view.findViewById(R.id.image2);
                    ImageView imageView3 = view.findViewById(R.id.image3);

                    // With fewer than three URLs, the first image fills all three slots. For
                    // example, two URLs show image 0 three times.
                    if (bean.getData().getAds().getImageSrcs().size() >= 3) {
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(imageView1);
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(1)).into(imageView2);
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(2)).into(imageView3);
                    } else {
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(imageView1);
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(imageView2);
                        Glide.with(activity).load(bean.getData().getAds().getImageSrcs().get(0)).into(imageView3);
                    }

                }


                appName = bean.getData().getAds().getAppName();

                tracks = bean.getData().getAds().getTracks();

                // One buffer is shared by the down and up branches, and each call overwrites both
                // entries.
                int[] location = new int[2];
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                // In relative mode both the int and float fields get the touch
                                // point inside the view. In absolute mode they get the view's
                                // top-left corner on screen, so down and up are equal wherever the
                                // finger lands.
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
                            case MotionEvent.ACTION_UP:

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

                        // Runs on every touch event, moves included, so AdUtils always holds the
                        // latest pair, or the -999 defaults for a side not yet touched. Returning
                        // false leaves the event unconsumed, so the click listener below still
                        // fires.
                        adUtils.setDownUpXY(downX, downY, upX, upY);
                        adUtils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);

                        Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                        return false;
                    }
                });


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Report type 2 goes out on every click before any navigation, using
                        // whatever clickId is known at that moment.
                        adUtils.requestType(2, tracks, clickId, callback);
                        if (!TextUtils.isEmpty(bean.getData().getAds().getDeeplink())) {
                            try {

                                // Clearing the component and selector and adding the BROWSABLE
                                // category lets the deeplink resolve only through its action and
                                // data, not to an explicit component. If nothing resolves, the
                                // click falls back to clickAdUrl in WebActivity and sends report
                                // 16 instead of 17.
                                Intent intent = Intent.parseUri(bean.getData().getAds().getDeeplink(), 0);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    activity.startActivity(intent);
                                    adUtils.requestType(17, tracks, clickId, callback);

                                } else {

                                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));

                                    adUtils.requestType(16, tracks, clickId, callback);


                                }


                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                // A deeplink that cannot be parsed is handled the same way as an
                                // unresolvable one.
                                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                                adUtils.requestType(16, tracks, clickId, callback);
                            }
                        } else {

                            Intent intent = null;
                            // Type 1 opens the link in an external ACTION_VIEW handler and type 2
                            // opens it in WebActivity. Each prefers dstLink over clickAdUrl. Every
                            // other type launches the package if it is installed, or offers a
                            // download.
                            if (bean.getData().getAds().getInteractionType() == 1) {
                                intent = new Intent();        //创建Intent对象
                                intent.setAction(Intent.ACTION_VIEW);    //为Intent设置动作
                                intent.setData(Uri.parse(TextUtils.isEmpty(dstLink) ? clickAdUrl : dstLink));   //为Intent设置数据
                            } else if (bean.getData().getAds().getInteractionType() == 2) {

                                intent = new Intent(activity, WebActivity.class);
                                intent.putExtra("url", TextUtils.isEmpty(dstLink) ? clickAdUrl : dstLink);

                            } else {
                                if (adUtils.isAppInstalled(activity, bean.getData().getAds().getPackageName())) {
                                    adUtils.startApp(bean.getData().getAds().getPackageName());

                                } else {

                                    // The download dialog reads dstLink, so it is filled with
                                    // clickAdUrl here when the type-4 lookup has not provided one.
                                    if (TextUtils.isEmpty(dstLink)) {
                                        dstLink = clickAdUrl;
                                    }

                                    //弹个框----是否前往下载
                                    tipDialog(activity, "是否前往下载？", 2);

                                }
                                // Returning here skips startActivity, because intent is still null
                                // on this path.
                                return;
                            }
                            activity.startActivity(intent);

                        }

                    }
                });


                if (bean != null && bean.getData() != null && bean.getData().getAds() != null) {


                    callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.d(TAG, "onFailure: ");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                        }
                    };

                    if (bean.getData().getAds().getInteractionType() == 4) {
                        // the click URL answers with the click id and the real target link

                        OkHttpClient client = new OkHttpClient();

                        // The default User-Agent header is replaced with the WebView string read
                        // above. The call runs asynchronously, so the ad is delivered without
                        // waiting for it.
                        Request request = new Request.Builder().url(clickAdUrl).get().removeHeader("User-Agent").addHeader("User-Agent", userAgent).build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is expected as JSON whose "data" field holds a JSON
                                // string containing "clickid" and "dstlink". A missing or
                                // non-object data value makes new JSONObject throw, and it is
                                // caught below with both fields left unchanged. A missing key
                                // yields an empty string from optString.
                                String string = response.body().string();

                                if (string != null && !string.equals("")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(string);
                                        String data = jsonObject.optString("data");
                                        JSONObject dataJson = new JSONObject(data);
                                        clickId = dataJson.optString("clickid");


                                        // The click id is also persisted under "clickId" in shared
                                        // preferences.
                                        SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                        dstLink = dataJson.optString("dstlink");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }


                            }
                        });


                    }


                    // The listener always receives a one-element list holding the title,
                    // description and bound view.
                    NativeBean nativeBean = new NativeBean();
                    nativeBean.setTitle(bean.getData().getAds().getTitle());
                    nativeBean.setDesc(bean.getData().getAds().getDescriptions());
                    nativeBean.setView(view);

                    List<NativeBean> nativeBeans = new ArrayList<>();
                    nativeBeans.add(nativeBean);
                    listener.onAdContent(nativeBeans);


                    // poll until the ad view is visible, then report the impression; stop once the screen is gone
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Polling stops for good once the activity is finishing or destroyed.
                            // Until then it keeps running every 500 ms, even if the view is never
                            // attached.
                            if (activity.isFinishing() || activity.isDestroyed()) return;

                            if (nativeBean.getView().getParent() != null) {
                                Log.d(TAG, "进来了");
                                Rect rect = new Rect();
                                ((ViewGroup) nativeBean.getView().getParent()).getHitRect(rect);
                                if (nativeBean.getView().getLocalVisibleRect(rect)) {
                                    Log.d(TAG, "可见");
                                    // Report type 1 is sent at most once, because returning here
                                    // ends the polling.
                                    adUtils.requestType(1, tracks, clickId, callback);
                                    return;
                                } else {
                                    Log.d(TAG, "继续");
                                }


                            }
                            handler.postDelayed(this, 500);
                        }
                    }, 0);


                }


                // Saved only on the success path, after the ad has been delivered.
                SharepreferenceUtils.putInfo(activity, "userAgent", userAgent);


                return;

            }

        }

        // Reached when the bean is null or has no data or ads.
        listener.onAdError(100000, "参数返回有误,请重新获取广告");


    }


    public void start() {
        // AdUtils is obtained as a shared instance here, so result() and the handler depend on
        // start() having run first.
        adUtils = AdUtils.getInstance(activity);
        // Repeated start() calls reuse the first presenter but start a new IP lookup each time.
        if (presenter == null) {
            presenter = new AdPresenter(activity, this);
        }
        adUtils.getNetIp(0, handler);


    }

    public void setAdType(int adType) {
        this.adType = adType;
    }


    /**
     * Passed to AdUtils.downloadAPK when the user confirms a download.
     */
    public int downloadMode = 3;

    /**
     * -999 marks a coordinate that has not been captured yet. Values stay from the previous touch
     * until new ones overwrite them.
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
     * Both buttons dismiss the dialog. Only confirm with a type other than 1 starts a download of
     * dstLink, using the shared tracks, callback and clickId.
     */
    public void tipDialog(Context context, String content, int type) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


                if (type != 1) {
                    adUtils.downloadAPK(dstLink, appName, tracks, callback, clickId, downloadMode);
                }
            }
        });
        dialog.show();
        // The window size is set after show(), which gives a dialog of 265 by 150 dp converted to
        // pixels for the current screen density.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265.0F);
        lp.height = DensityUtil.dp2px(context, 150.0F);

        mWindow.setAttributes(lp);
    }


}
