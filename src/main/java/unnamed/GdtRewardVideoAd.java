/*
 * Adapts a Tencent GDT RewardVideoAD to the BaseRewardAd contract by registering this object as
 * the SDK's listener. SDK load events go to loadCallback and display events go to adListener. load
 * starts the SDK request, and show plays the ad only while it is more than one second from expiry.
 * onError uses the ad's state to classify a failure as an init, load or playback error.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯广点通激励视频的包装类
 */
public class GdtRewardVideoAd extends BaseRewardAd implements RewardVideoADListener {
  public RewardVideoAD rewardVideoAd;

  public GdtRewardVideoAd(@NonNull Activity activity, @NonNull String adId, int channel, boolean videoSoundEnable,
                          @NonNull AdPlacement placement, @NonNull AdLoadListener loadListener) {
    super(activity, adId, channel, videoSoundEnable, placement, loadListener);
    rewardVideoAd = new RewardVideoAD(activity, adId, this, videoSoundEnable);
  }

  @Override
  public void load() {
    rewardVideoAd.loadAD();
  }

  @Override
  public void show() {
    // Keeps a 1000 ms margin: with expiry at 60000 ms of elapsed realtime, show plays up to 58999
    // and reports ERROR_AD_EXPIRED from 59000 on.
    if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - 1000) {
      rewardVideoAd.showAD();
    }
    else {
      adListener.onAdError(AdErrorCode.ERROR_AD_EXPIRED);
    }
  }

  @Override
  public void onADLoad() {
    loadCallback.onLoaded();
  }

  @Override
  public void onVideoCached() {
  }

  @Override
  public void onADShow() {
    adListener.onAdShow();
  }

  @Override
  public void onADExpose() {
  }

  @Override
  public void onReward() {
  }

  @Override
  public void onADClick() {
    adListener.onAdClicked();
  }

  @Override
  public void onVideoComplete() {
    adListener.onVideoComplete();
  }

  @Override
  public void onADClose() {
    adListener.onAdClose();
  }

  @Override
  public void onError(AdError adError) {
    // A null ad object means it was never assigned, so the failure is reported as an init error.
    if (rewardVideoAd == null) {
      AdLog.error("NxAdSDK", "gdt rewardvideo init error " + adError.getErrorCode() + " " + adError.getErrorMsg());
      loadCallback.onLoadFailed(AdErrorCode.ERROR_INIT_ERR);
    }
    else if (rewardVideoAd.getExpireTimestamp() == 0) {
      AdLog.error("NxAdSDK", "gdt rewardvideo load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
      loadCallback.onLoadFailed(AdErrorCode.ERROR_LOAD_ERR);
    }
    else {
      AdLog.error("NxAdSDK", "gdt rewardvideo video error " + adError.getErrorCode() + " " + adError.getErrorMsg());
      adListener.onAdError(AdErrorCode.ERROR_VIDEO_ERR);
    }
  }

}
