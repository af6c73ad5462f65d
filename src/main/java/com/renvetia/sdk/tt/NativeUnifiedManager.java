/*
 * Loads feed ads through the TTAdNative SDK and turns each one into a NativeBean for a
 * UnifiedListener. The constructor hands the app id and app name to TTAdManagerHolder, then
 * creates the adNative that startUnified later uses. startUnified requests adCount ads. On success
 * each ad is copied into a bean and registered for clicks on the shared container through
 * bindAdInteraction; an ad whose interaction type is 4 also gets a download listener on its
 * button. Failures and empty results go to listener.onError, and successes go to a single
 * listener.onLoad call carrying all beans.
 */
package com.renvetia.sdk.tt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.listener.UnifiedListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AppUtils;
import com.renvetia.sdk.util.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeUnifiedManager {
    public static final String TAG = "1nmob";

    public Context context;
    public Activity activity;
    public String appId;
    public String codeId;
    public TTAdNative adNative;
    public ViewGroup container;
    public UnifiedListener listener;

    public long lastRequestTime = 0;
    public boolean isLoading = false;

    /**
     * Number of ads requested per startUnified call; the constructor always overwrites this
     * default with its argument.
     */
    public int adCount = 1;

    /**
     * 构建函数
     */
    public NativeUnifiedManager(Context context, String codeId, int adCount, ViewGroup container, UnifiedListener listener) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; activity is
        // later used to create each ad's action button.
        this.activity = (Activity) context;
        this.appId = AdManager.appId;
        this.codeId = codeId;
        this.adCount = adCount;
        this.container = container;

        this.listener = listener;

        // The map is handed to the holder before initAdNative runs, so the app id and name are set
        // before this constructor first reaches TTAdManagerHolder.getInstance.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(context));
        new TTAdManagerHolder().setMap(map);

        initAdNative();
    }

    /**
     * 初始化TTAdNative对象
     */
    public final void initAdNative() {
        // 初始化TTAdNative对象
        adNative = TTAdManagerHolder.getInstance(context).createAdNative(context);
        // 申请必要的动态权限
        TTAdManagerHolder.getInstance(context).requestPermissionIfNecessary(context);
    }

    /**
     * 绑定下载监听，只在下载型广告时调用
     */
    public final void bindDownloadListener(final Button mDownloadButton, TTFeedAd ad) {
        // The button registered as the creative view also shows the download state, and every
        // callback rewrites its text.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // isActive below returns true, so every callback in this listener always rewrites
                // the button text.
                if (!isActive()) {
                    return;
                }
                mDownloadButton.setText("开始下载");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                // A non-positive total shows 0% and avoids dividing by zero. Otherwise the share
                // is computed in long integer math, multiplying by 100 before dividing so it is
                // not truncated to 0. For example, 512 of 2048 bytes gives 51200 / 2048 = 25%.
                if (totalBytes <= 0L) {
                    mDownloadButton.setText("0%");
                } else {
                    mDownloadButton.setText(currBytes * 100L / totalBytes + "%");
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                if (totalBytes <= 0L) {
                    mDownloadButton.setText("0%");
                } else {
                    mDownloadButton.setText(currBytes * 100L / totalBytes + "%");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                mDownloadButton.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                mDownloadButton.setText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                mDownloadButton.setText("点击打开");
            }

            public final boolean isActive() {
                return true;
            }
        });
    }

    /**
     * 绑定广告交互组件
     */
    public final void bindAdInteraction(TTFeedAd ad, NativeBean nativeBean) {
        // The container is registered as the click view and the generated button as the creative
        // view.
        List<View> clickViews = new ArrayList<>();
        // A new button is created for each ad and becomes the bean's view. This replaces the view
        // set from getAdView in onFeedAdLoad, so callers receive this button rather than the SDK's
        // ad view.
        Button actionButton = new Button(activity);
        actionButton.setText("查看详情");
        // Every ad registered by this manager uses the same container as its click view.
        clickViews.add(container);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(actionButton);
        nativeBean.setView(actionButton);
        ad.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "展示");
                }
            }
        });

        int interactionType = ad.getInteractionType();
        // The interaction type picks the button's role. Type 4 attaches the Activity for downloads
        // and binds the download listener. Type 5 relabels the button for calling. Types 2 and 3
        // keep the details label. Any other value hides the button and shows a toast.
        switch (interactionType) {
            case 4:
                if (context instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) context);
                }
                actionButton.setVisibility(View.VISIBLE);
                //绑定下载监听
                bindDownloadListener(actionButton, ad);
                break;
            case 5:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("立即拨打");
                break;
            case 3:
            case 2:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("查看详情");

                break;
            default:
                actionButton.setVisibility(View.GONE);
                TToast.show(context, "交互类型异常");
        }

        // Video events are only logged; progress updates and completion are ignored.
        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
                if (ad != null) {
                    Log.d("ad", "视频加载成功");
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                Log.d("ad", "视频播放错误：errorCode=" + errorCode + ",extraCode=" + extraCode);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                if (ad != null) {
                    Log.d("ad", "视频开始播放");
                }
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                if (ad != null) {
                    Log.d("ad", "视频暂停播放");
                }
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                if (ad != null) {
                    Log.d("ad", "视频继续播放");
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {

            }
        });
    }

    /**
     * 开始加载信息流广告
     */
    public void startUnified() {
        // 设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(330, 0)
                .setAdCount(this.adCount) // 设置广告拉取数量
                .build();

        // 加载信息流广告
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only the message is logged and forwarded; the error code is dropped.
                Log.e(TAG, message);
                listener.onError(message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> adList) {
                // A null or empty result ends in onError, as a failed load does.
                if (adList == null || adList.isEmpty()) {
                    listener.onError("没有广告");
                    return;
                }

                // One bean is built per returned ad, in the order the SDK returned them, and all
                // are delivered together in a single onLoad call.
                List<NativeBean> beans = new ArrayList<>();
                for (TTFeedAd ttFeedAd: adList) {
                    NativeBean bean = new NativeBean();
                    bean.setDesc(ttFeedAd.getDescription());
                    bean.setTitle(ttFeedAd.getTitle());
                    bean.setSource(ttFeedAd.getSource());
                    bean.setView(ttFeedAd.getAdView());
                    // An ad with no icon gets no icon URL.
                    bean.setIconUrl(ttFeedAd.getIcon() == null ? null : ttFeedAd.getIcon().getImageUrl());

                    // 绑定广告组件
                    bindAdInteraction(ttFeedAd, bean);

                    // imageList collects every image URL, while imageUrl is taken from the first
                    // image only. With no images the list is empty and imageUrl stays unset.
                    List<String> imageList = new ArrayList<>();
                    if (ttFeedAd.getImageList() != null) {
                        for (TTImage ttImage : ttFeedAd.getImageList()) {
                            imageList.add(ttImage.getImageUrl());
                        }
                    }
                    if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0) {
                        bean.setImageUrl(ttFeedAd.getImageList().get(0).getImageUrl());
                    }
                    bean.setImageList(imageList);
                    beans.add(bean);
                }

                listener.onLoad(beans);
            }
        });
    }

    /**
     * Dislike callback that only logs: cancel and refuse do nothing, and a selection logs the
     * chosen value.
     */
    public static class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
        @Override
        public void onCancel() {
        }

        @Override
        public void onRefuse() {

        }

        @Override
        public void onSelected(int position, String value) {
            Log.e("1nmob", "dialike" + value);

        }
    }

    /**
     * Click listener whose only effect is a log line.
     */
    public static class DislikeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("1nmob", "dislike");
        }
    }
}
