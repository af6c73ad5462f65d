/*
 * Plays a rewarded video ad full screen, reports playback and interaction events through AdUtils,
 * and turns taps into the ad's click action. onCreate takes the ad from the "data" extra and the
 * listener from the static field RewardVideoApiAd.rewardVideoListener, then initAd wires touch and
 * volume reporting before video() starts playback. Once the video is prepared, a Handler runnable
 * polls every 500 ms to update the countdown and send quartile events. Completion or error stops
 * that polling and sets playFinished, which also keeps onResume from restarting the video. The
 * lifecycle methods save and restore playPosition, while clickId, dstLink and tracks are shared by
 * every report and click path.
 */
package com.renvetia.sdk.ad_api;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.renvetia.sdk.R;
import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.listener.RewardVideoListener;
import com.renvetia.sdk.util.AdUtils;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.SharepreferenceUtils;
import com.renvetia.sdk.view.VolumeChangeObserver;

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

public class RewardVideoActivity extends Activity {

    public VideoView videoView;
    public ViewGroup endView;
    public AdSlotBean.DataBean.AdsBean adBean;
    /**
     * Coordinates start at -999 and keep that value until the first matching touch event writes
     * them; both sets are pushed to AdUtils on every touch event.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    public float downRawX = -999, downRawY = -999, upRawX = -999, upRawY = -999;

    /**
     * Passed unchanged to downloadAPK when the download dialog is confirmed.
     */
    public int downloadType = 4;
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;

    public AdUtils adUtils;
    public String clickId;
    public Callback callback;
    public String dstLink;
    public String appName;

    public TextView closeText;
    public Handler progressHandler;
    public Runnable progressRunnable;
    public Activity activity;

    /**
     * Written by onStop and by each progress poll; onResume seeks back to it.
     */
    public int playPosition = 0;//视频当前播放位置
    public boolean playFinished = false;//视频是否播放结束
    public RewardVideoListener listener;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, cancels pending progress polls and unregisters the receiver registered
        // in videoReport, so no callbacks reach this activity after it is gone.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (progressHandler != null && progressRunnable != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (volumeObserver != null) {
            volumeObserver.unregisterReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the restart once completion or error has set playFinished, so a finished ad is not
        // replayed when the user comes back.
        if (null != videoView && !videoView.isPlaying() && !playFinished) {
            videoView.start();
            Log.e("renvetia", playPosition + "");
            videoView.seekTo(playPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The position is saved only while playing; a paused or finished video keeps the last
        // stored value.
        if (null != videoView && videoView.isPlaying()) {
            playPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_reward_video);
        activity = RewardVideoActivity.this;
        // The listener comes from the static field set by the most recently constructed
        // RewardVideoApiAd, so that object must exist before this activity starts.
        listener = RewardVideoApiAd.rewardVideoListener;
        adBean = (AdSlotBean.DataBean.AdsBean) getIntent().getSerializableExtra("data");

        initAd();
    }


    public final void initAd() {
        adUtils = AdUtils.getInstance(activity);
        // A throwaway WebView is created only to read the device's default user agent, which is
        // sent with the click-id request and saved to shared preferences; it is destroyed right
        // away.
        WebView webView = new WebView(activity);
        String ua = webView.getSettings().getUserAgentString();
        webView.destroy();
        adUtils.setReportCoordinatesInterger(adBean.isReportCoordinatesInterger());
        String videoUrl = adBean.getVideo() == null ? null : adBean.getVideo().getVideoUrl();
        String clickAdUrl = adBean.getClickAdUrl();
        appName = adBean.getAppName();
        tracks = adBean.getTracks();

        videoView = findViewById(R.id.video_view);
        endView = findViewById(R.id.end_view);
        closeText = findViewById(R.id.tv_close);

        // Touch and volume reporting are set up before playback starts; videoListener also sends
        // the first volume report.
        videoListener();//监听
        video(videoUrl);//视频播放逻辑

        // One empty callback is shared by every tracking request; responses are ignored and
        // failures are only logged.
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("lzm", "onFailure: ");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            };
        }
        // For interaction type 4 the click URL is fetched to obtain a click id and destination
        // link; the request is asynchronous, so requestType(1, ...) below does not wait for it,
        // and clickId and dstLink change only when the response arrives.
        if (adBean.getInteractionType() == 4) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(clickAdUrl).get()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", ua).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    if (null == res || res.equals(""))
                        return;
                    try {
                        // The body is expected to hold a "data" field whose value is itself a JSON
                        // string; if it is missing, optString gives "" and the inner parse throws,
                        // which is caught and leaves clickId and dstLink unchanged.
                        JSONObject offer = new JSONObject(res);
                        String data = offer.optString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        clickId = jsonObject.optString("clickid");
                        SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                        dstLink = jsonObject.optString("dstlink");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        adUtils.requestType(1, tracks, clickId, callback);
        //将值保存起来
        SharepreferenceUtils.putInfo(activity, "userAgent", ua);
    }

    /**
     * Sends event 2 first, then takes one route: the deeplink if the ad has one, otherwise a route
     * chosen by interaction type. For deeplinks the outcome is reported as 17 when an activity
     * resolves and 16 when it falls back to the web page.
     */
    public final void handleAdClick() {
        String clickAdUrl = adBean.getClickAdUrl();

        adUtils.requestType(2, tracks, clickId, callback);
        if (!TextUtils.isEmpty(adBean.getDeeplink())) {
            //点击跳转deeplink链接
            Intent newIntent = null;
            try {
                newIntent = Intent.parseUri(adBean.getDeeplink(), 0);
                // Adding BROWSABLE and clearing the component and selector limits the parsed
                // intent to activities that accept browsable implicit links, instead of any
                // explicit target named in the URI string.
                newIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                newIntent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    newIntent.setSelector(null);
                }
                // If nothing on the device handles the deeplink, the click URL opens in
                // WebActivity instead; a malformed URI takes the same fallback in the catch block.
                if (newIntent.resolveActivity(activity.getPackageManager()) != null) {
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(newIntent);
                    adUtils.requestType(17, tracks, clickId, callback);
                } else {
                    //处理未安装情况，此处是应用未安装
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                    adUtils.requestType(16, tracks, clickId, callback);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", clickAdUrl));
                adUtils.requestType(16, tracks, clickId, callback);
            }
        } else {
            //常规点击
            if (adBean.getInteractionType() == 1) {
                // Type 1 opens the link in an outside app through ACTION_VIEW and type 2 in the
                // in-app WebActivity; both prefer dstLink and use clickAdUrl when it is empty.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(TextUtils.isEmpty(dstLink) ? clickAdUrl : dstLink));
                activity.startActivity(intent);
            } else if (adBean.getInteractionType() == 2) {
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", TextUtils.isEmpty(dstLink) ? clickAdUrl : dstLink));
            } else {
                // Any other type is treated as an app: launch it if installed, otherwise ask to
                // download it.
                if (adUtils.isAppInstalled(activity, adBean.getPackageName())) {
                    adUtils.startApp(adBean.getPackageName());
                } else {
                    // dstLink is defaulted here because the dialog's confirm handler downloads
                    // from dstLink.
                    if (TextUtils.isEmpty(dstLink)) {
                        dstLink = clickAdUrl;
                    }
                    //点击下载
                    showDownloadDialog(activity, "是否前往下载？", 2);
                }
            }
        }
    }

    /**
     * Shows a confirm/cancel dialog with the given message; confirm calls downloadAPK with the
     * current dstLink, appName, tracks and clickId unless type is 1, in which case it only
     * dismisses.
     */
    public final void showDownloadDialog(Context context, String str, final int type) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(str);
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
                    adUtils.downloadAPK(dstLink, appName, tracks, callback, clickId, downloadType);
                }
            }
        });
        dialog.show();
        // The size, 265 by 150 dp converted to pixels for the device density, is applied after
        // show().
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);
        lp.height = DensityUtil.dp2px(context, 150);
        window.setAttributes(lp);
    }


    /**
     * Sets up the player and its three listeners, then starts it; if the ad has no video bean it
     * reports an error and returns before any listener is attached, so no playback events are
     * sent.
     */
    public void video(String videoUrl) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        AdSlotBean.DataBean.AdsBean.VideoBean videoBean = adBean.getVideo();
        if (videoBean == null) {
            Log.e("renvetia", "视频有误");
            listener.onError("视频有误");
            return;
        }
        //关联播放器和视频文件
        videoView.setVideoURI(Uri.parse(videoUrl));
        //获取焦点
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }

                // The runnable is created on prepare, when the duration is known; it reposts
                // itself every 500 ms until playFinished is set.
                progressHandler = new Handler();
                progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        closeText.setVisibility(View.VISIBLE);
                        int duration = videoView.getDuration();
                        playPosition = videoView.getCurrentPosition();
                        // The countdown is whole seconds left, truncated: duration 30000 ms at
                        // position 13000 ms shows "17"; under one second left shows the close
                        // label, though the label gets its click handler only at completion.
                        closeText.setText(((duration - playPosition) / 1000) == 0 ? "关闭" : "" + (duration - playPosition) / 1000);
                        // Worked: position 13000 of 30000 gives 1300000 / 30000 = 43, then 43 / 25
                        // * 25 = 25; integer division floors the result to 0, 25, 50, 75 or 100.
                        int progress = playPosition * 100 / duration / 25 * 25;//向下取整到四分位
                        if (progress != 0) {
                            switch (progress) {
                                case 25:
                                    // lastProgress makes each quartile event fire only on the poll
                                    // that enters the bucket; later polls in the same bucket send
                                    // nothing. 100 has no case, so the end is reported only by the
                                    // completion listener.
                                    if (lastProgress != 25) {
                                        adUtils.requestType(32, tracks, clickId, callback,videoView);
                                    }
                                    break;

                                case 50:
                                    if (lastProgress != 50) {
                                        adUtils.requestType(33, tracks, clickId, callback,videoView);

                                    }
                                    break;

                                case 75:
                                    if (lastProgress != 75) {
                                        adUtils.requestType(34, tracks, clickId, callback,videoView);
                                    }
                                    break;
                            }
                        }
                        lastProgress = progress;
                        // 未播放完毕则继续轮询进度
                        if (!playFinished) {
                            progressHandler.postDelayed(this, 500);
                        }
                    }
                };
                // The first poll runs at once; events 39 and 31 are sent once per prepare.
                progressHandler.postDelayed(progressRunnable, 0);
                adUtils.requestType(39, tracks, clickId, callback,videoView);
                adUtils.requestType(31, tracks, clickId, callback,videoView);//开始播放

                Log.i("tag","--------------视频准备完毕,可以进行播放.......");
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (progressHandler != null && progressRunnable != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                }
                // Setting playFinished stops the runnable from reposting and keeps onResume from
                // restarting playback.
                playFinished = true;
                adUtils.requestType(35, tracks, clickId, callback,videoView);//播放结束
                adUtils.requestType(36, tracks, clickId, callback,videoView);

                listener.onComplete();
                Log.i("tag", "------------------视频播放完毕..........");

                closeText.setText("关闭");
                // Close becomes clickable only here, after onComplete, and it calls onClose before
                // finishing.
                closeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClose(); //关闭视频
                        activity.finish();
                    }
                });
                // With auto landing the click action runs straight away, no end card is built and
                // the video is not stopped here.
                if (videoBean.isAutoLanding()) {
                    //自动跳转落地页
                    handleAdClick();
                    return;
                }
                //播放完毕，加载尾view：html或图片

                View view = null;
                if (videoBean.getEndHtml() != null) {
                    //跳转html
                    view = new WebView(activity);
                    ((WebView) view).getSettings().setJavaScriptEnabled(true);
                    ((WebView) view).getSettings().setDomStorageEnabled(true);
                    ((WebView) view).getSettings().setUseWideViewPort(true);
                    ((WebView) view).getSettings().setLoadWithOverviewMode(true);
                    // An end HTML value not starting with "http" is treated as inline markup and
                    // loaded as data; otherwise it is loaded as a URL.
                    if (!videoBean.getEndHtml().startsWith("http")) {
                        ((WebView) view).loadData(videoBean.getEndHtml(), "text/html;charset=utf-8", "utf-8");
                    } else {
                        ((WebView) view).loadUrl(videoBean.getEndHtml());
                    }
                    ((WebView) view).setWebViewClient(new RewardVideoActivity.HelloWebViewClient());
                } else {
                    // Only the first entry of the end image array is shown; with neither HTML nor
                    // image the method returns and the last frame stays on screen.
                    if (videoBean.getEndImgUrl() != null && videoBean.getEndImgUrl().length > 0) {
                        //加载图片
                        view = new ImageView(activity);
                        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                        ((ImageView) view).setAdjustViewBounds(true);
                        Glide.with(activity).load(videoBean.getEndImgUrl()[0]).into((ImageView) view);
                    } else {
                        return;
                    }
                }
                // The end card replaces any earlier children of endView, then playback is
                // released.
                endView.removeAllViews();
                endView.addView(view);
                videoView.stopPlayback();
            }
        });
        //如果异常完成，也记录
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playFinished = true;
                if (progressHandler != null && progressRunnable != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                }
                adUtils.requestType(40, tracks, clickId, callback,videoView);//播放失败
                Log.i("tag","---------------------视频播放失败...........");
                listener.onError("视频播放失败");
                // Returning false lets VideoView apply its own default error handling after this
                // listener.
                return false;
            }
        });

        videoView.start();
    }

    /**
     * Starts at -1 so the first poll in the 25 bucket counts as a new crossing.
     */
    public int lastProgress = -1;

    public void videoListener() {

        // Reused buffer for getLocationOnScreen.
        final int[] location = new int[2];
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:        // 按下事件
                        // In relative mode the values are the touch point inside the view; in
                        // absolute mode they are the view's top-left corner on screen, so a tap
                        // anywhere in the view gives the same pair.
                        if (!adBean.isAbsoluteCoordinates()) {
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
                    case MotionEvent.ACTION_UP:        // 抬起操作
                        if (!adBean.isAbsoluteCoordinates()) {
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

                // Both the int and the float overloads are called on every event, moves included,
                // so AdUtils holds the latest down and up values; a pair not yet written stays at
                // -999.
                adUtils.setDownUpXY(downX, downY, upX, upY);
                adUtils.setDownUpXY(downRawX, downRawY, upRawX, upRawY);

                // Any ACTION_UP counts as an ad click; returning true consumes the gesture so the
                // up event reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handleAdClick();
                }
                return true;
            }
        });

        videoReport(); //上报
    }

    public VolumeChangeObserver volumeObserver;

    /**
     * Registers the observer only once; each volume change reports 41 at zero and 42 otherwise,
     * and the current volume is reported once right away by the same rule.
     */
    public void videoReport() {
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(activity);
            volumeObserver.registerReceiver();
        }
        volumeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                if (volume == 0) {
                    adUtils.requestType(41, tracks, clickId, callback);
                } else {
                    adUtils.requestType(42, tracks, clickId, callback);
                }

                Log.i("音量等级", volume + "");
            }
        });

        if (volumeObserver.getCurrentMusicVolume() == 0) {
            adUtils.requestType(41, tracks, clickId, callback);
        } else {
            adUtils.requestType(42, tracks, clickId, callback);
        }
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load instead of proceeding.
            handler.cancel();// 证书错误时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http开头的链接让 WebView 处理，其他的交给系统处理（例如：tel,sms等）
            if (url.startsWith("http")) {
                // http and https links stay in this WebView; other schemes go to the system
                // through ACTION_VIEW, and a missing handler is only logged. Returning true in
                // both branches tells the WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

        }
    }
}
