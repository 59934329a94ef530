/*
 * Holds a single OkHttpClient, built when the class loads, with connect, read and write timeouts
 * all set to MyAppConstant.DEFAULT_TIME_OUT seconds. Callers reach it through
 * getClient().getOkHttp().
 */
package com.torvirex.bussiness.retrofit;

import com.torvirex.bussiness.utils.MyAppConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the Retrofit API.
 */
public class OkHttpManager {
    /**
     * Created during class initialisation, which the JVM runs once, so no locking is needed.
     */
    private static final OkHttpManager INSTANCE = new OkHttpManager();
    private final OkHttpClient okHttp;

    private OkHttpManager() {
        // Built once per process and never rebuilt, so all callers share the same timeouts.
        okHttp = new OkHttpClient.Builder()
                .connectTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(MyAppConstant.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getClient() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttp() {
        return okHttp;
    }
}
