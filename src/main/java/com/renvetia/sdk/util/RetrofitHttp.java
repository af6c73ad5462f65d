/*
 * Builds a fresh Retrofit with Gson conversion and RxJava 2 call adapters on each call; Retrofit
 * rejects a base URL that does not end in a slash.
 */
package com.renvetia.sdk.util;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {
    public static Retrofit newIntance(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
