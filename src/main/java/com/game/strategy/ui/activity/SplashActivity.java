/*
 * Startup screen that either goes straight to MainActivity or shows one splash ad. initData points
 * the ad SDK at the app server and asks whether SDK ads are on. Either reply, or an error, leads
 * to loadSplashAd, which skips ads for paid users and otherwise asks for the local IP, delivered
 * as message 17. The handler then requests the ad; onAdLoaded shows it, sends the impression
 * report and starts a one-second countdown on the same handler. Skip, an empty reply, a toast or
 * the end of the countdown all go through openMain.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.strategy.MainActivity;
import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.ad.AdControlBean;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.Constants;

import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.AdActionHandler;
import unnamed.AdControlCallback;
import unnamed.AdControlView;
import unnamed.AdResponseCallback;
import unnamed.AdSlotPresenter;
import unnamed.AdSlotView;
import unnamed.DownloadClickListener;
import unnamed.PrefsHelper;
import unnamed.SplashTouchListener;
import unnamed.StrategyService;
import unnamed.TrackCallback;

/**
 * 启动页：先问服务器 SDK 广告是否开启（存入 adSdk），未付费去广告时展示接口开屏广告，倒计时结束或没有广告时进入首页
 */
public class SplashActivity extends BaseActivity implements AdControlView, AdSlotView, View.OnClickListener {
    public FrameLayout flContainer;
    public TextView tvSkip;
    public Activity activity;
    public AdActionHandler adRequester;
    public AdSlotBean.DataBean.AdsBean ad;
    /** 下载弹窗打开时倒计时暂停 */
    public boolean isPaused;
    /**
     * Seconds left. Shown on the skip button and decremented once per tick unless isPaused is set.
     */
    public int countdown = 5;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public String appName;
    public String apkUrl;
    /**
     * All four start at -999. The impression report in onAdLoaded sends them before any touch on
     * the ad can change them.
     */
    public int downX = -999, downY = -999, upX = -999, upY = -999;
    /** 依次为下载开始、下载完成、安装开始、安装完成、启动的上报地址，和按类型的上报 */
    public List<String> downloadUrls, downloadedUrls, installUrls, installedUrls, startedUrls;
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks;
    public Callback adCallback;
    /** 点击 id */
    public String clickId;
    /** 广告类型：1 开屏 */
    public int infoType = 1;

    /**
     * Handles two kinds of message: what 17 carries the local IP for the ad request, and any other
     * what is a countdown tick.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                // 取到 IP 后请求开屏广告；移动网络下每个网卡各回一条 IP，只请求一次
                removeMessages(17);
                // Passing this activity as the AdSlotView sends the reply to
                // onAdLoaded(AdSlotBean).
                adRequester.requestSplashAd((String) msg.obj, new AdSlotPresenter(activity, SplashActivity.this));
                return;
            }
            // While paused, each tick still reschedules but does not count down, so the splash
            // waits instead of leaving.
            if (!isPaused) {
                countdown--;
            }
            // For example, countdown 5 reaches 0 on the fifth tick, about five seconds after the
            // ad appears.
            if (countdown <= 0) {
                openMain();
            } else {
                tvSkip.setText("跳过 " + countdown);
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flContainer = findViewById(R.id.fl_container);
        // Views are looked up here, before onPostCreate calls initData, which uses tvSkip.
        tvSkip = findViewById(R.id.tv_skip);
    }

    @Override
    public void initData() {
        activity = this;
        // 广告 SDK 的宿主设置：广告、IP 查询都走应用服务器；应用用到的是 SDK 的横幅广告位
        String server = getString(R.string.server_url);
        AdManager.testApi = true;
        AdManager.testApiUrl = server + "ad_api/";
        AdManager.apiBannerId = "banner";
        AdManager.packageName = "gameStrategy";
        Constants.requestIps = new String[]{server + "ip", server + "ip.json"};
        tvSkip.setOnClickListener(this);
        // The reply arrives as onAdLoaded(AdControlBean) or as error(); both continue to
        // loadSplashAd, so a failed request does not block the splash.
        StrategyService.send(StrategyService.create(this).adControl(), new AdControlCallback(this));
    }

    @Override
    public void onAdLoaded(AdControlBean bean) {
        // Stored for later screens; the splash ad below is requested whatever this value is.
        PrefsHelper.putBoolean(this, "adSdk", bean.isData());
        loadSplashAd();
    }

    @Override
    public void error() {
        loadSplashAd();
    }

    public void loadSplashAd() {
        // 已付费去广告：不请求广告
        if (PrefsHelper.getBoolean("ad", this)) {
            openMain();
            return;
        }
        adRequester = AdActionHandler.create(this);
        // The IP comes back as message 17 on handler, which then makes the ad request.
        adRequester.sendLocalIp(0, handler);
    }

    @Override
    public void onAdLoaded(AdSlotBean bean) {
        // A non-zero code, or missing data or a missing ad, goes straight to the main screen.
        if (bean.getCode() != 0 || bean.getData() == null || bean.getData().getAds() == null) {
            openMain();
            return;
        }
        ad = bean.getData().getAds();
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the first image URL is shown, stretched to fill the container.
        Glide.with(this).load(ad.getImageSrcs().get(0)).into(image);
        flContainer.addView(image);
        flContainer.setOnTouchListener(new SplashTouchListener(this, bean, new int[2]));
        // onClick treats any view other than tvSkip as an ad click.
        flContainer.setOnClickListener(this);
        tvSkip.setText("跳过 " + countdown);
        tvSkip.setVisibility(View.VISIBLE);

        // Copied into fields so that code outside this method, such as the dialog listeners given
        // this activity, can read them.
        appName = ad.getAppName();
        apkUrl = ad.getClickAdUrl();
        downloadUrls = ad.getDownload_urls();
        downloadedUrls = ad.getDownloaded_urls();
        installUrls = ad.getInstall_urls();
        installedUrls = ad.getInstalled_urls();
        startedUrls = ad.getStarted_urls();
        tracks = ad.getTracks();
        // One TrackCallback is shared by every report for this ad.
        adCallback = new TrackCallback(adRequester);
        // Sends a GET to clickAdUrl with the requester's user agent in place of the default one;
        // AdResponseCallback handles the reply.
        if (ad.getInteractionType() == 4) {
            // 先取点击 id 和真实下载地址
            new OkHttpClient().newCall(new Request.Builder().url(ad.getClickAdUrl()).removeHeader("User-Agent")
                    .addHeader("User-Agent", adRequester.userAgent).get().build()).enqueue(new AdResponseCallback(this));
        }
        // 曝光上报
        if (ad.getShowUrl() != null) {
            // The click-id request above is asynchronous, so clickId may still be null here. With
            // no showUrl, the report falls back to track entries of type 1.
            adRequester.sendTrackGet(ad.getShowUrl(), upX, upY, downX, downY, clickId, adCallback);
        } else {
            adRequester.sendTrackByType(1, tracks, upX, upY, downX, downY, clickId, adCallback);
        }
        PrefsHelper.putString(this, "userAgent", adRequester.userAgent);
        // The countdown starts only once an ad is on screen.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void showToast(String message) {
        // Failures reported through showToast are not displayed; they leave the splash instead.
        openMain();
    }

    @Override
    public void onClick(View view) {
        if (view == tvSkip) {
            openMain();
            return;
        }
        // 点击上报，再按交互类型打开
        if (ad.getClickUrl() == null) {
            adRequester.sendTrackByType(2, tracks, upX, upY, downX, downY, clickId, adCallback);
        } else {
            adRequester.sendClickTrack(ad.getClickUrl(), upX, upY, downX, downY, clickId, adCallback);
        }
        // Type 1 opens clickAdUrl through ACTION_VIEW and type 2 opens it in WebActivity. Any
        // other type launches the package if it is installed, or else pauses the countdown and
        // asks before downloading.
        if (ad.getInteractionType() == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickAdUrl())));
        } else if (ad.getInteractionType() == 2) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", ad.getClickAdUrl()));
        } else if (adRequester.isPackageInstalled(this, ad.getPackageName())) {
            adRequester.launchApp(ad.getPackageName());
        } else {
            isPaused = true;
            Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View content = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
            dialog.setContentView(content);
            ((TextView) content.findViewById(R.id.tv_content)).setText("是否前往下载？");
            content.findViewById(R.id.tv_cancel).setOnClickListener(new DownloadClickListener(this, dialog, 1));
            content.findViewById(R.id.tv_confirm).setOnClickListener(new DownloadClickListener(this, dialog, 2));
            dialog.show();
        }
    }

    public void openMain() {
        // Guards against a second start, e.g. a skip tap and the last tick arriving together.
        if (isFinishing()) {
            return;
        }
        // Drops pending ticks and IP messages so that nothing runs on the finishing activity.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
