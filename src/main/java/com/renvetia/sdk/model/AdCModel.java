/*
 * Sends an ad-slot request body to the ad API and hands the parsed AdSlotBean to the caller's
 * observer on the Android main thread. The AdManager.testApi flag picks both the host and the
 * endpoint. In test mode the request uses AdManager.testApiUrl, or a default test host when that
 * is empty, with the test call. Otherwise it uses the production host with formalMedia.
 */
package com.renvetia.sdk.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renvetia.sdk.api.ApiService;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.RetrofitHttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdCModel {
    //请求广告数据
    // 接口定义
    public ApiService apiService;

    /**
     * apiService is rebuilt on every call, so a change to the test flags takes effect on the next
     * request.
     */
    public void requestAd(JsonObject body, Observer<AdSlotBean> observer) {
        Observable<AdSlotBean> observable = null;
        if (AdManager.testApi) {
            apiService = RetrofitHttp.newIntance(TextUtils.isEmpty(AdManager.testApiUrl) ? "https://testapi.adplatform.example/ad_api/" : AdManager.testApiUrl).create(ApiService.class);
            observable = apiService.test(body);
        } else {
            apiService = RetrofitHttp.newIntance("https://ssp.adplatform.example/ad_api/").create(ApiService.class);
            observable = apiService.formalMedia(body);
        }
        observable.subscribeOn(Schedulers.io())//订阅发生在子线程
                .unsubscribeOn(Schedulers.io())//取消订阅发生在子线程
                .observeOn(AndroidSchedulers.mainThread())//结果回调发生在主线程
                .subscribe(observer);
    }
}
