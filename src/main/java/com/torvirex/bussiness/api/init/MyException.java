/*
 * Maps any Throwable from a request to an ApiException with a user-facing message. Parse,
 * connection, SSL handshake, timeout and no-network failures each get a fixed message. An
 * ApiException is returned as it is, and anything else is wrapped. The first matching branch wins,
 * and every branch assigns a value, so the result is never null.
 */
package com.torvirex.bussiness.api.init;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;
import com.zhy.http.okhttp.intercepter.NoNetWorkException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * @ClassName MyException
 */
public class MyException {
    public static ApiException handleException(Throwable e) {
        ApiException apiException=null;
        if (e instanceof HttpException) {
            apiException = new ApiException(e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException ) {
            apiException=new ApiException(e);
            apiException.message = "解析错误";
        } else if (e instanceof ConnectException) {
            apiException=new ApiException(e);
            apiException.message = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            apiException=new ApiException(e);
            apiException.message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            apiException=new ApiException(e);
            apiException.message = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            apiException=new ApiException(e);
            apiException.message = "连接超时";
        }else if (e instanceof NoNetWorkException || e instanceof UnknownHostException) {
            apiException=new ApiException(e);
            // Code "1002" is one of the two codes that SubscriberFactory turns into a toast.
            apiException.code = "1002";
            apiException.message = "网络错误";
        }else if (e instanceof ApiException) {
            apiException=(ApiException)e;
        }else {
            apiException=new ApiException(e);
            // Only when the wrapper's code is "1" is its message replaced with the original
            // exception's message. Otherwise a fresh wrapper is returned.
            if(apiException.code.equals("1")){
                apiException.message = e.getMessage();
            }else{
                apiException = new ApiException(e);
            }
        }
        return apiException;
    }
}
