/*
 * Loads one banner ad, shows it, and reports its impression, click and follow-up events. start
 * asks AdUtils for the device IP, and the answer arrives on ipHandler. A non-empty IP sends the ad
 * request through AdPresenter, which calls back result or showToast. result inflates the banner,
 * wires its touch and click listeners and hands the view to BannerListener.onBannerLoad, while
 * every failure goes to onBannerError. Touch coordinates, tracking entries, click id, landing URL
 * and app name live in public fields shared by the listeners, the asynchronous prefetch and
 * tipDialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.BannerListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BannerApiAd implements AdContract.IView {
    public Activity activity;
    public BannerListener listener;
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * builds the object, so it must be built on a thread that has a looper. Only messages whose
     * what is 17 are handled, and msg.obj must hold the IP as a String.
     */
    public Handler ipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                String ip = (String) msg.obj;
                if (TextUtils.isEmpty(ip)) {
                    // An empty or null IP ends the load here, and no ad request is sent.
                    listener.onBannerError("ip获取失败");
                } else {
                    adUtils.requestBannerAd(ip, presenter);
                }
            }
        }
    };

    /**
     * -999 marks a coordinate that has not been captured yet. After the first ACTION_DOWN,
     * setDownUpXY still receives -999 for up until an ACTION_UP arrives.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    public float downRawX = -999, downRawY = -999, upRawX = -999, upRawY = -999;
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    public AdUtils adUtils;
    public AdPresenter presenter;
    public Callback trackCallback;
    public String clickId;
    public String landingUrl;
    /**
     * Passed unchanged to downloadAPK, and this class never sets any value other than 2.
     */
    public int downloadMode = 2;
    public String appName;

    public BannerApiAd(Activity activity, BannerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * start must run before result, because result uses adUtils. Calling start again reuses the
     * existing presenter and starts a new IP lookup.
     */
    public void start() {
        adUtils = AdUtils.getInstance(activity);
        if (presenter == null) {
            presenter = new AdPresenter(activity, this);
        }
        adUtils.getNetIp(0, ipHandler);
    }

    @Override
    public void result(AdSlotBean slot) {
        // The failure cases are checked in this order: a null slot gives a generic error, a
        // non-zero code forwards slot.getMsg(), and missing data or ads gives a reload error.
        if (slot != null) {
            // The WebView default user agent is read once here. It is used as the header of the
            // prefetch request and is also saved to preferences.
            String userAgent = WebSettings.getDefaultUserAgent(activity);
            if (slot.getCode() == 0) {
                if (slot != null && slot.getData() != null && slot.getData().getAds() != null) {
                    // The flag reaches AdUtils before any coordinates are recorded for this
                    // banner.
                    adUtils.setReportCoordinatesInterger(slot.getData().getAds().isReportCoordinatesInterger());
                    String clickAdUrl = slot.getData().getAds().getClickAdUrl();
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_banner_ad, null);
                    ImageView adIcon = view.findViewById(R.id.iv_banner_ad);
                    // This requires at least one image source, because get(0) on an empty list
                    // throws IndexOutOfBoundsException.
                    Glide.with(activity).load(slot.getData().getAds().getImageSrcs().get(0)).into(adIcon);
                    appName = slot.getData().getAds().getAppName();
                    tracks = slot.getData().getAds().getTracks();
                    // A single array is reused by every touch event of this view.
                    final int[] location = new int[2];
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only DOWN and UP change the fields. Other actions such as MOVE still
                            // fall through to setDownUpXY and resend the current values.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!slot.getData().getAds().isAbsoluteCoordinates()) {
                                        // In relative mode, a touch at x=40.7 inside the view
                                        // stores downX=40 (truncated) and downRawX=40.7. Both come
                                        // from getX, so they are relative to the view.
                                        downX = (int) event.getX();
                                        downY = (int) event.getY();
                                        downRawX = event.getX();
                                        downRawY = event.getY();
                                    } else {
                                        // In absolute mode the touch point is ignored and the
                                        // view's top-left screen position is stored. For a view at
                                        // (0, 1200), down and up both become (0, 1200).
                                        v.getLocationOnScreen(location);
                                        downX = location[0];
                                        downY = location[1];
                                        downRawX = location[0];
                                        downRawY = location[1];
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (!slot.getData().getAds().isAbsoluteCoordinates()) {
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
                            // Both the int and the float overloads receive the values on every
                            // event, including the first DOWN, when up is still -999.
                            adUtils.setDownUpXY(downX, downY, upX, upY);
                            adUtils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);
                            Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", downX, downY, upX, upY));
                            // Returning false leaves the event unconsumed, so the view still
                            // detects the tap and onClick runs.
                            return false;
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported with type 2 before any navigation. It uses
                            // clickId as it stands at that moment, which is null unless the
                            // interaction-type-4 prefetch has already finished.
                            adUtils.requestType(2, tracks, clickId, trackCallback);
                            if (!TextUtils.isEmpty(slot.getData().getAds().getDeeplink())) {
                                try {
                                    Intent intent = Intent.parseUri(slot.getData().getAds().getDeeplink(), Intent.URI_INTENT_SCHEME);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    // Clearing the component and selector and adding BROWSABLE
                                    // means the parsed deeplink resolves only through normal
                                    // intent matching against browsable activities.
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                    // The URI grant flags are removed, so the launched activity
                                    // gets no URI permissions from flags carried in the deeplink
                                    // string.
                                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                        // Type 17 is reported only after startActivity returns for
                                        // a resolvable deeplink. Both fallback paths report 16
                                        // instead.
                                        adUtils.requestType(17, tracks, clickId, trackCallback);
                                    } else {
                                        // deeplink target not installed, fall back to the web page
                                        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                                        adUtils.requestType(16, tracks, clickId, trackCallback);
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                                    adUtils.requestType(16, tracks, clickId, trackCallback);
                                }
                            } else {
                                // Without a deeplink the interaction type chooses the target. For
                                // type 1 with an empty landingUrl, a VIEW intent opens clickAdUrl.
                                Intent intent = null;
                                if (slot.getData().getAds().getInteractionType() == 1) {
                                    intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(TextUtils.isEmpty(landingUrl) ? clickAdUrl : landingUrl);
                                    intent.setData(content_url);
                                } else if (slot.getData().getAds().getInteractionType() == 2) {
                                    intent = new Intent(activity, WebActivity.class);
                                    intent.putExtra("url", TextUtils.isEmpty(landingUrl) ? clickAdUrl : landingUrl);
                                } else {
                                    // Every other interaction type, including 4, launches the
                                    // installed package if it is present. Otherwise landingUrl
                                    // falls back to clickAdUrl, so downloadAPK always receives a
                                    // URL, and the confirm dialog is shown.
                                    if (adUtils.isAppInstalled(activity, slot.getData().getAds().getPackageName())) {
                                        adUtils.startApp(slot.getData().getAds().getPackageName());
                                    } else {
                                        if (TextUtils.isEmpty(landingUrl)) landingUrl = clickAdUrl;
                                        tipDialog(activity, "是否前往下载？", 2);
                                    }
                                    // This return skips startActivity, because intent is still
                                    // null on this branch.
                                    return;
                                }
                                activity.startActivity(intent);
                            }
                        }
                    });
                    if (slot != null && slot.getData() != null && slot.getData().getAds() != null) {
                        // One callback is shared by every requestType call and by downloadAPK.
                        // Responses are ignored and failures are only logged. The click listener
                        // reads this field at click time, so it sees this instance.
                        trackCallback = new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("adsdk", "onFailure: ");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                            }
                        };
                        // Only interaction type 4 prefetches clickAdUrl, which fills clickId and
                        // landingUrl before a click. removeHeader followed by addHeader leaves
                        // exactly one User-Agent header.
                        if (slot.getData().getAds().getInteractionType() == 4) {
                            // resolve click id and real download link before the click happens
                            new OkHttpClient().newCall(new Request.Builder()
                                    .url(clickAdUrl).get().removeHeader("User-Agent").addHeader("User-Agent", userAgent).build()
                            ).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is expected to hold a "data" field whose value is
                                    // JSON text or an object. optString returns "" when the field
                                    // is missing, and new JSONObject("") throws JSONException.
                                    // That exception is caught and leaves clickId and landingUrl
                                    // unchanged.
                                    String back = response.body().string();
                                    if (back != null && !back.equals("")) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(back);
                                            String data = jsonObject.optString("data");
                                            JSONObject dataJson = new JSONObject(data);
                                            // This runs on the OkHttp callback thread. A click
                                            // that comes before this response arrives still uses
                                            // the older clickId and landingUrl.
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
                        // The impression is reported as type 1 as soon as the view is built,
                        // before the listener displays it. Because the prefetch is asynchronous,
                        // clickId here is normally still unset.
                        adUtils.requestType(1, tracks, clickId, trackCallback);
                        NativeBean nativeBean = new NativeBean();
                        nativeBean.setTitle(slot.getData().getAds().getTitle());
                        nativeBean.setDesc(slot.getData().getAds().getDescriptions());
                        nativeBean.setView(view);
                        // The NativeBean is filled but not passed on. The listener receives only
                        // the view.
                        listener.onBannerLoad(view);
                    }
                    // The user agent is saved only when an ad was present.
                    SharepreferenceUtils.putInfo(activity, "userAgent", userAgent);
                } else {
                    listener.onBannerError("广告加载失败，请重新获取");
                }
            } else {
                listener.onBannerError(slot.getMsg());
            }
        } else {
            listener.onBannerError("参数返回有误,请重新获取广告");
        }
    }

    @Override
    public void showToast(String msg) {
        if (msg == null) {
            listener.onBannerError("网络异常，请求失败");
        } else {
            listener.onBannerError(msg);
        }
    }


    /**
     * 弹窗
     */
    public void tipDialog(Context context, String contents, int type) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(contentView);
        TextView content = contentView.findViewById(R.id.tv_content);
        content.setText(contents);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type != 1) {
                    adUtils.downloadAPK(landingUrl, appName, tracks, trackCallback, clickId, downloadMode);
                }
            }
        });
        dialog.show();
        // The window is resized to 265×150 dp, converted through DensityUtil, once show has
        // created it.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265f);
        lp.height = DensityUtil.dp2px(context, 150f);
        dialogWindow.setAttributes(lp);
    }
}
