/*
 * Connects a view to AdCModel. requestAd passes the JSON body to the model. On success the
 * AdSlotBean goes to view.result, and on failure the error's localized message goes to
 * view.showToast. Both callbacks arrive on the main thread because the model observes its result
 * there.
 */
package com.renvetia.sdk.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.renvetia.sdk.base.BasePresenter;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.contract.AdContract;
import com.renvetia.sdk.model.AdCModel;

import io.reactivex.observers.DisposableObserver;

public class AdPresenter extends BasePresenter<AdContract.IView> implements AdContract.IPresenter {

    public AdCModel adModel;

    public AdPresenter(Activity context, AdContract.IView view) {
        super(context, view);
        adModel = new AdCModel();
    }

    @Override
    public void requestAd(JsonObject body) {
        adModel.requestAd(body, new DisposableObserver<AdSlotBean>() {
            @Override
            public void onNext(AdSlotBean adSlotBean) {
                view.result(adSlotBean);
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getLocalizedMessage());
            }

            // Nothing to do on completion, because the result was already delivered in onNext.
            @Override
            public void onComplete() {
            }
        });
    }
}
