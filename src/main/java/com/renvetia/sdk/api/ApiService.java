/*
 * Retrofit endpoint declarations that POST a Gson JsonObject as the request body and emit the
 * decoded AdSlotBean reply through an RxJava Observable.
 */
package com.renvetia.sdk.api;

import com.google.gson.JsonObject;
import com.renvetia.sdk.bean.AdSlotBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface ApiService {
    @POST(Api.media)
    Observable<AdSlotBean> test(@Body JsonObject json);

    @POST(Api.formalMedia)
    Observable<AdSlotBean> formalMedia(@Body JsonObject json);
}
