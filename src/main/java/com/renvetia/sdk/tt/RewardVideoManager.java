/*
 * Loads one rewarded video for codeId and shows it as soon as the SDK reports it cached. The
 * constructor passes the app id and app name to TTAdManagerHolder and creates adNative.
 * loadRewardVider builds the slot; onRewardVideoAdLoad then stores the ad in rewardVideoAd and
 * attaches the interaction and download listeners, and onRewardVideoCached calls showRewardVideoAd
 * on the activity. Show, close, completion and error events are forwarded to the
 * RewardVideoListener, while reward verification is only logged.
 */
package com.renvetia.sdk.tt;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renvetia.sdk.listener.RewardVideoListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AppUtils;

import java.util.HashMap;

/**
 * 激励视频
 */
public class RewardVideoManager {
    public static final String TAG = "1nmob";

    public Activity activity;
    public String codeId;
    public RewardVideoListener listener;

    /**
     * Passed to setOrientation in every slot, so it must be changed before loadRewardVider to take
     * effect.
     */
    public int orientation = 1;

    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;



    public RewardVideoManager(Activity activity, String codeId, RewardVideoListener listener) {
        // 配置基础配置
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;

        HashMap<String, String> map = new HashMap<>();
        map.put("appId", AdManager.appId);
        map.put("name", AppUtils.getAppName(activity));
        new TTAdManagerHolder().setMap(map);

        // 初始化穿山甲
        initAdNative();
    }

    public final void initAdNative() {
        /*
         * 初始化TTAdNative对象
         */
        adNative = TTAdManagerHolder.getInstance(activity).createAdNative(activity);

        TTAdManagerHolder.getInstance(activity).requestPermissionIfNecessary(activity);
    }


    /**
     * 加载激励视频
     */
    public void loadRewardVider() {
        // The reward name, amount, user id and media extra are fixed values here and are the same
        // for every load.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(orientation)//设置横竖屏
                .setMediaExtra("media_extra") //附加参数
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure forwards only the message; the code is not passed on.
                listener.onError(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");

                // Stored in the field because onRewardVideoCached shows the ad through it. That
                // call depends on this callback having run first; otherwise the field is still
                // null.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "rewardVideoAd show");
                        // listener.onLoad fires when the ad is shown, not when it loads, because
                        // showing follows caching directly.
                        listener.onLoad();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "rewardVideoAd close");
                        listener.onClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        listener.onComplete();
                    }

                    @Override
                    public void onVideoError() {
                        listener.onError("rewardVideoAd error");
                    }

                    //视频广告播放达到激励条件回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Download events are received but ignored.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onIdle() {

                    }
                });


            }


            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
                // Showing right after caching means each successful load ends in a show on
                // activity, with no separate show step for callers.
                rewardVideoAd.showRewardVideoAd(activity);

            }
        });
    }
}
