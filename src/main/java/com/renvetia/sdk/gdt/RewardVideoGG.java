/*
 * Loads a reward video and shows it as soon as it loads, acting as its own SDK listener. start()
 * creates the RewardVideoAD once and reloads it on each call. The RewardVideoListener hears only
 * show, completion, close and error; reward, click, expose and cache events are just logged.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.listener.RewardVideoListener;

import java.util.Locale;

public class RewardVideoGG implements RewardVideoADListener {

    public static final String TAG = "1nmob";
    public String posId;
    public Activity activity;
    public RewardVideoAD rewardVideoAD;
    public RewardVideoListener listener;

    public RewardVideoGG(Activity activity, String posId, RewardVideoListener listener) {
        this.posId = posId;
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        if (null == rewardVideoAD) {
            rewardVideoAD = new RewardVideoAD(activity, posId, this);
        }
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        // Showing here means the caller never sees a separate loaded state; its onLoad fires from
        // onADShow instead.
        rewardVideoAD.showAD();
        Log.e(TAG, "onADLoad");
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
        listener.onLoad();
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        // The listener gets no reward event; onComplete and onClose are its only end signals.
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        listener.onComplete();
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        listener.onClose();
    }

    @Override
    public void onError(com.qq.e.comm.util.AdError adError) {
        // Formats with the default locale, for example code 12 and "msg" give "onError, error
        // code: 12, error msg: msg".
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(TAG, msg );
        listener.onError(msg);
    }

}
