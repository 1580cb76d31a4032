/*
 * Stand-in for RxHttpUtils (not served by any registry): the app sets it up once with a base
 * URL and an OkHttp client, then creates its Retrofit API with createApi.
 */
package com.allen.library;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpUtils {
    private static Retrofit retrofit;

    public static void init(String baseUrl, OkHttpClient client) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <K> K createApi(Class<K> cls) {
        return retrofit.create(cls);
    }
}
