/*
 * Resends a request while the response status is outside 2xx, up to maxRetry extra attempts, and
 * returns the last response. An IOException from proceed is not retried. The counter is one field
 * shared by every request through this interceptor.
 */
package com.torvirex.bussiness.api.init;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {

    public int maxRetry;//最大重试次数
    private int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();//原始的请求
        retryNum = 0;//每个请求重新计数
        System.out.println("retryNum=" + retryNum);
        Response response = chain.proceed(request);//将请求发出去
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;//重试次数加一
            System.out.println("retryNum=" + retryNum);
            // Closing the failed response releases its connection before the next attempt.
            response.close();
            response = chain.proceed(request);//重试
        }

        return response;
    }

}
