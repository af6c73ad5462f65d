/*
 * Loads self-rendered native ads and turns each into a NativeBean carrying the ad's text, image
 * URLs and a clickable button. start() builds a new NativeUnifiedAD on each call and asks for
 * count ads; onADLoaded maps each ad, binds it through bindNativeAd, then passes the whole list to
 * the UnifiedListener at once. All ads share the one container and MediaView given to the
 * constructor, and video ads are bound to that MediaView when it is not null. Load failures go to
 * the listener's onError.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.listener.UnifiedListener;

import java.util.ArrayList;
import java.util.List;

public class NativeADUnifiedGG implements NativeADUnifiedListener {
    public static final String TAG = "1nmob";
    public UnifiedListener listener;
    public Activity activity;
    public String posId;
    /**
     * Number of ads asked for per load; start() reads it, so setCount must come before start() to
     * apply.
     */
    public int count = 1;
    public NativeUnifiedAD nativeAD;
    public MediaView mediaView;
    public NativeAdContainer container;

    public NativeADUnifiedGG(Activity activity, String posId, NativeAdContainer container, MediaView mediaView
            , UnifiedListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.mediaView = mediaView;
        this.container = container;
        this.listener = listener;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void start() {
        // A new loader is created on every call with this object as its listener, so each start()
        // is a separate request.
        nativeAD = new NativeUnifiedAD(activity, posId, this);
        nativeAD.setVideoPlayPolicy(1);
        nativeAD.setVideoADContainerRender(1);
        nativeAD.loadData(count);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // An empty list from the SDK yields an empty list to onLoad; the listener fires once,
        // after every ad has been bound.
        List<NativeBean> nativeBeans = new ArrayList<>();
        for (NativeUnifiedADData nativeAdData : list) {
            NativeBean nativeBean = new NativeBean();
            // Title, description, icon and image URLs are copied straight from the ad data; no
            // image is fetched here.
            nativeBean.setTitle(nativeAdData.getTitle());
            nativeBean.setDesc(nativeAdData.getDesc());
            nativeBean.setImageList(nativeAdData.getImgList());
            nativeBean.setIconUrl(nativeAdData.getIconUrl());
            nativeBean.setImageUrl(nativeAdData.getImgUrl());
            bindNativeAd(nativeAdData, nativeBean);
            nativeBeans.add(nativeBean);
        }
        listener.onLoad(nativeBeans);
    }

    /**
     * Creates a Button as the only clickable view and binds the ad to the shared container with
     * it, so the SDK tracks clicks on that button; the button becomes the bean's view for the
     * caller to place. Events on the bound ad are only logged.
     */
    public final void bindNativeAd(NativeUnifiedADData nativeAdData, NativeBean nativeBean) {
        // 将广告和渲染的view绑定
        List<View> clickableViews = new ArrayList<>();
        // 把需要的view 添加到这个list里面就行
        Button button = new Button(activity);
        button.setText("查看详情");
        clickableViews.add(button);
        // Every ad in a batch is bound to this same container instance.
        nativeAdData.bindAdToView(activity, container, null, clickableViews);
        nativeBean.setView(button);
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "广告曝光");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "广告被点击");
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "广告状态变化");
            }
        });

        // 因为广告数据里面含有视频的，所以一定要处理视频
        // pattern type 2 is a video ad
        if (nativeAdData.getAdPatternType() == 2) {
            Log.e(TAG, "广告视频");
            // onLoadMedia is called before the null check, so the listener hears about the video
            // even when no MediaView was supplied and nothing gets bound to it.
            listener.onLoadMedia();
            if (null == mediaView) return;
            // Videos autoplay muted; the media callbacks below only log.
            nativeAdData.bindMediaView(mediaView, new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(0)
                            .build(),
                    new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Log.d(TAG, "onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.d(TAG, "onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            Log.d(TAG, "onVideoReady: ");
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            Log.d(TAG, "onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "onVideoStart: ");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "onVideoPause: ");
                        }

                        @Override
                        public void onVideoResume() {
                            Log.d(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Log.d(TAG, "onVideoCompleted: ");
                        }

                        @Override
                        public void onVideoError(com.qq.e.comm.util.AdError error) {
                            Log.d(TAG, "onVideoError: ");
                        }

                        @Override
                        public void onVideoStop() {
                            Log.d(TAG, "onVideoStop: ");
                        }

                        @Override
                        public void onVideoClicked() {
                            Log.d(TAG, "onVideoClicked: ");
                        }
                    });
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Message and code are joined into one string for onError.
        listener.onError(adError.getErrorMsg() + "错误码" + adError.getErrorCode());
    }
}
