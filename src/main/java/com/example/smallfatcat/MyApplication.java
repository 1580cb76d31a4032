/*
 * Runs once at process start, before any activity, so getContext is already set when SPUtils or an
 * adapter asks for it. RxHttpUtils is initialised here with the client that carries the token
 * interceptor.
 */
package com.example.smallfatcat;

import android.app.Application;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.example.smallfatcat.lt.helper.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Keeps the application context for SPUtils and the adapters, and sets up RxHttpUtils. While
 * is_token is true, every ApiService call carries the stored login token in the "token" header.
 */
public class MyApplication extends Application {
    private static Context context;
    /**
     * LoginActivity sets this to true. The interceptor reads it on every request, so only calls
     * made after that point carry the header.
     */
    public static boolean is_token;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (is_token) {
                        request = request.newBuilder().header("token", SPUtils.get("token", "").toString()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        RxHttpUtils.init("http://api.example/", client);
    }

    public static Context getContext() {
        return context;
    }
}
