/*
 * Pairs a view that receives an AdSlotBean with a presenter that requests ads from a JsonObject.
 */
package com.renvetia.sdk.contract;

import com.google.gson.JsonObject;
import com.renvetia.sdk.base.IBaseView;
import com.renvetia.sdk.bean.AdSlotBean;

public interface AdContract {
    public interface IView extends IBaseView {
        void result(AdSlotBean bean);
    }

    public interface IPresenter {
         void requestAd(JsonObject object);
    }
}
