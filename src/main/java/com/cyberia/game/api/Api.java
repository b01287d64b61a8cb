/*
 * Lazily builds one Retrofit ApiService from the base URL string resource, with Gson converting
 * bodies and RxJava call adapters, and hands the same instance to every caller.
 */
package com.cyberia.game.api;

import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务入口
 */
public class Api {

    private static volatile ApiService apiService;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * service, and the second check inside the lock stops two threads from each building one.
     */
    public static ApiService getDefault() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    String baseUrl = GameApplication.getAppContext().getString(R.string.api_base_url);
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(new OkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
