/*
 * Fails a request before it is sent when the device reports no network connection. Otherwise it
 * forwards the request down the chain untouched.
 */
package com.torvirex.bussiness.api.init;

import androidx.annotation.NonNull;

import com.torvirex.bussiness.MyApplication;
import com.selmeria.library.utils.NetWorkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkInterceptor implements Interceptor {

    public NetWorkInterceptor() {

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        boolean networkAvailable = NetWorkUtil.isNetworkConnected(MyApplication.getContext());
        if (!networkAvailable) {
            throw new NoNetworkException();
        }

        Request request = chain.request();
        return chain.proceed(request);
    }

    /**
     * Extends IOException, so OkHttp reports it through its normal call-failure path.
     */
    public static class NoNetworkException extends IOException {
    }
}
