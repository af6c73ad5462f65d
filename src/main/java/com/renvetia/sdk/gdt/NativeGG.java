/*
 * Loads express native ads sized to full width and automatic height, wraps each view in a
 * NativeBean and hands the list to a NativeListener. start() creates the NativeExpressAD on the
 * first call with the position id from the chosen constructor and loads count ads on each call.
 * When nothing comes back, onNoAD picks a fallback from the loadTT and loadApi flags, in that
 * order, and reports the error only when both are false. The other SDK callbacks do nothing.
 */
package com.renvetia.sdk.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.renvetia.sdk.ad_api.NativeApiAd;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.listener.NativeListener;
import com.renvetia.sdk.tt.InfoAdManager;
import com.renvetia.sdk.util.AdManager;

import java.util.ArrayList;
import java.util.List;

public class NativeGG implements NativeExpressAD.NativeExpressADListener {
    public Activity activity;
    public NativeListener listener;
    public String gdtPosId;
    /**
     * Defaults to 1 unless setCount is called, and is passed unchanged to loadAD.
     */
    public int count = 1;
    public boolean loadTT = true;
    public boolean loadApi = false;
    public String ttPosId;

    /**
     * Takes its position id from AdManager.gdtInforId; the other constructor takes it as an
     * argument.
     */
    public NativeGG(Activity activity, NativeListener listener) {
        this.activity = activity;
        this.gdtPosId = AdManager.gdtInforId;
        this.listener = listener;
    }

    public NativeGG(Activity activity, String posId, NativeListener listener) {
        this.activity = activity;
        this.gdtPosId = posId;
        this.listener = listener;
    }

    /**
     * Setting either flag true clears the other; setting it false leaves the other alone, so both
     * can be false.
     */
    public void setLoadTT(boolean loadTT) {
        this.loadTT = loadTT;
        if (loadTT) {
            this.loadApi = false;
        }
    }

    /**
     * Read only by the loadTT fallback in onNoAD.
     */
    public void setTtPosId(String posId) {
        this.ttPosId = posId;
    }

    public void setLoadApi(boolean loadApi) {
        this.loadApi = loadApi;
        if (loadApi) {
            this.loadTT = false;
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void start() {
        // The position id is fixed when the loader is first made, so later changes to gdtPosId do
        // not reach it; count is read on every call.
        if (expressAD == null) {
            expressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), gdtPosId, this);
        }
        expressAD.loadAD(count);
    }

    public NativeExpressAD expressAD;

    @Override
    public void onNoAD(AdError error) {
        Log.v("NativeError", "errorCode: " + error.getErrorCode() + " errorMsg:" + error.getErrorMsg());
        if (loadTT) {
            InfoAdManager manager;
            // Without a TT position id (setTtPosId), the constructor that reads AdManager.inforId is
            // used. Otherwise ttPosId is passed.
            if (TextUtils.isEmpty(ttPosId)) {
                manager = new InfoAdManager(activity, count, listener);
            } else {
                manager = new InfoAdManager(activity, count, ttPosId, listener);
            }
            manager.loadInfor();
        }else if (loadApi){
            // count is not passed on this fallback path.
            new NativeApiAd(activity, listener).start();
        } else {
            listener.onAdError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        List<NativeExpressADView> adViews = new ArrayList<>();
        List<NativeBean> nativeBeans = new ArrayList<>();
        for (NativeExpressADView adView : list) {
            NativeBean bean = new NativeBean();
            // Title and description come from the view's bound data, and the view itself becomes
            // the bean's view.
            bean.setDesc(adView.getBoundData().getDesc());
            bean.setTitle(adView.getBoundData().getTitle());
            bean.setView(adView);
            nativeBeans.add(bean);
            // Each view is rendered and resized before the beans are sent, and the listener gets
            // them in the SDK's order.
            adView.render();
            adView.setAdSize(new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT));
            adViews.add(adView);
        }
        listener.onAdContent(nativeBeans);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

}
