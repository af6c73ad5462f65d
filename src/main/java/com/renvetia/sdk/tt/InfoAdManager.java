/*
 * Requests one or more Pangle express feed ads, renders each, and delivers them together to a
 * NativeListener as NativeBean views. As in the banner loader, the constructor writes the app id
 * and label into TTAdManagerHolder's shared map before the SDK is fetched. A request error
 * switches to NativeApiAd with the same listener. On load, every ad gets its own render callback.
 * All the callbacks share one bean list, which is handed over once it holds one bean per loaded
 * ad.
 */
package com.renvetia.sdk.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renvetia.sdk.ad_api.NativeApiAd;
import com.renvetia.sdk.bean.NativeBean;
import com.renvetia.sdk.listener.NativeListener;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲信息流（模板渲染）：全部渲染后交给 NativeListener，没有广告时改走自己的接口 NativeApiAd
 */
public class InfoAdManager {
    public Activity activity;
    public int count;
    public String codeId;
    public NativeListener listener;

    public InfoAdManager(Activity activity, int count, NativeListener listener) {
        // The slot id is read from AdManager.inforId at construction time, so later changes to
        // that field do not affect this instance.
        this(activity, count, AdManager.inforId, listener);
    }

    public InfoAdManager(Activity activity, int count, String codeId, NativeListener listener) {
        this.activity = activity;
        this.count = count;
        this.codeId = codeId;
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", AdManager.appId);
        map.put("name", AppUtils.getAppName(activity));
        new TTAdManagerHolder().setMap(map);
    }

    public void loadInfor() {
        // A count of zero or less still asks for one ad; a count of 3 asks for 3.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(330, 0)
                .setAdCount(Math.max(1, count))
                .build();
        TTAdManagerHolder.getInstance(activity).createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                new NativeApiAd(activity, listener).start();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                List<NativeBean> beans = new ArrayList<>();
                for (TTNativeExpressAd ad : ads) {
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A failed render adds no bean, so the list never reaches ads.size()
                            // and onAdContent is not called for this load.
                            listener.onAdError(code, msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            NativeBean bean = new NativeBean();
                            bean.setView(view);
                            beans.add(bean);
                            // Compared against the ads actually returned, not the count asked for:
                            // asking for 3 and getting 2 delivers after the second successful
                            // render. Beans are in render-completion order.
                            if (beans.size() == ads.size()) {
                                listener.onAdContent(beans);
                            }
                        }
                    });
                    ad.render();
                }
            }
        });
    }
}
