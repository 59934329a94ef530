/*
 * Lazily builds one shared ApiClick proxy: an OkHttp client with equal connect, read and write
 * timeouts and three interceptors, wrapped by Retrofit with Gson conversion and RxJava 2 call
 * adaptation.
 */
package com.torvirex.bussiness.api;

import com.selmeria.library.http.LoggingInterceptor;
import com.torvirex.bussiness.api.init.InitOkHttpInterceptor;
import com.torvirex.bussiness.api.init.NetWorkInterceptor;
import com.torvirex.bussiness.utils.MyAppConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiClick on Retrofit with RxJava 2, on the same base URL as RetrofitMethod. A non-200 answer with
 * an error message reaches the observer as an ApiException (InitOkHttpInterceptor).
 */
public class ServiceGenerator {
    private static ApiClick apiService;

    /**
     * Synchronized so concurrent first callers cannot build two clients; later calls return the
     * cached proxy.
     */
    public static synchronized ApiClick getApiService() {
        if (apiService == null) {
            // Interceptors run in the order added, so the logging one, added last, sees the
            // request after the other two pass it on and the raw response before they get it back.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new NetWorkInterceptor())
                    .addInterceptor(new InitOkHttpInterceptor())
                    .addInterceptor(new LoggingInterceptor())
                    .build();
            // Retrofit requires the base URL to end with a slash; the RxJava 2 adapter lets
            // ApiClick methods return RxJava types.
            apiService = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(MyAppConstant.BASE_URL)
                    .build()
                    .create(ApiClick.class);
        }
        return apiService;
    }
}
