/*
 * Turns any Throwable from a network call into an ApiException that carries a code and a Chinese
 * display message. The checks run in order and the first match wins. An ApiException passes
 * through unchanged, and an HttpException keeps its status code. Every other kind gets a code
 * constant from ApiException.Companion, and the original throwable is passed to the constructor.
 */
package com.torvirex.bussiness.retrofit;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * Maps whatever a Retrofit call throws to the ApiException that CommonSubscriber reads.
 */
public class ExceptionHandle {

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Returned as is, so a code and message set elsewhere are not replaced.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            // The HTTP status becomes the code, e.g. 404 or 500, and every status shares one
            // generic message.
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setDisplayMessage("网络错误");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures all share one code.
            ex = new ApiException(e, ApiException.Companion.getPARSE_ERROR());
            ex.setDisplayMessage("解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, ApiException.Companion.getNETWORD_ERROR());
            ex.setDisplayMessage("连接失败");
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ApiException.Companion.getSSL_ERROR());
            ex.setDisplayMessage("证书验证失败");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ApiException.Companion.getREQUEST_FILED());
            ex.setDisplayMessage("连接超时");
        } else {
            ex = new ApiException(e, ApiException.Companion.getUNKNOWN());
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
