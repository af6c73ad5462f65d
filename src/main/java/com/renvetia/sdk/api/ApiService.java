package com.renvetia.sdk.api;

import com.google.gson.JsonObject;
import com.renvetia.sdk.bean.AdSlotBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiCall;

public interface ApiService {
    @POST(Api.media)
    ApiCall<AdSlotBean> test(@Body JsonObject json);

    @POST(Api.formalMedia)
    ApiCall<AdSlotBean> formalMedia(@Body JsonObject json);
}
