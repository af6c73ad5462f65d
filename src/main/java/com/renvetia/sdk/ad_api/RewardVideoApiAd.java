/*
 * Requests a rewarded video ad and, when a valid one comes back, opens RewardVideoActivity to play
 * it. start() sets up AdUtils with the position id, creates the presenter once and asks for the
 * network IP; the handler passes that IP to requestRewardVideoAd, and the presenter answers
 * through result or showToast. The listener is kept in a static field that RewardVideoActivity
 * reads in onCreate.
 */
package com.renvetia.sdk.ad_api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.listener.RewardVideoListener;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.util.AdUtils;

import java.io.Serializable;

/**
 * 激励视频广告
 */
public class RewardVideoApiAd implements AdContract.IView, Serializable {

    public Activity activity;
    /**
     * Static so the activity can reach it; each new instance overwrites it, so the most recent
     * one's listener receives every event.
     */
    public static RewardVideoListener rewardVideoListener;
    public AdPresenter presenter;
    public String posId;
    public AdUtils adUtils;

    public RewardVideoApiAd(Activity activity, String posId, RewardVideoListener rewardVideoListener) {

        this.activity = activity;
        this.posId = posId;
        RewardVideoApiAd.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void showToast(String msg) {
        // Whatever the message, the listener gets the same network error text.
        rewardVideoListener.onError("网络异常");
    }

    @Override
    public void result(AdSlotBean bean) {

        if (bean == null) {
            rewardVideoListener.onError("参数返回有误,请重新获取广告");
            return;
        }
        if (bean.getCode() != 0) {
            rewardVideoListener.onError(bean.getMsg());
            return;
        }
        if (bean == null || bean.getData() == null || bean.getData().getAds() == null) {
            rewardVideoListener.onError("广告加载失败，请重新获取");
            return;
        }

        // Only creative type 5 is accepted for playback.
        if (bean.getData().getAds().getCreativeType() != 5) {
            rewardVideoListener.onError("视频素材返回有误");
            return;
        }
        // onLoad fires once the activity start is requested, before any video has played.
        activity.startActivity(new Intent(activity, RewardVideoActivity.class).putExtra("data", bean.getData().getAds()));
        rewardVideoListener.onLoad();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 17 is handled; its obj carries the IP string, and a null or empty value
            // ends with an error.
            if (msg.what == 17) {
                String ip = (String) msg.obj;
                if (TextUtils.isEmpty(ip)) {
                    rewardVideoListener.onError("ip获取失败");
                    return;
                }
                adUtils.requestRewardVideoAd(ip, presenter);
            }
        }
    };

    public void start() {
        adUtils = AdUtils.getInstance(activity);
        adUtils.setPosId(posId);
        // The presenter is reused across repeated start calls.
        if (presenter == null) {
            presenter = new AdPresenter(activity, this);
        }
        adUtils.getNetIp(0, handler);
    }
}
