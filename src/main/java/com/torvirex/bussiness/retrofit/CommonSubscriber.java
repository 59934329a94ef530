/*
 * Adapts an RxJava subscriber to a SubscriberListener: results go to the listener's onNext, errors
 * arrive as a display message plus code, and onCancelSubscriber drops the request.
 */
package com.torvirex.bussiness.retrofit;

import android.util.Log;

import rx.Subscriber;

/**
 * 通用请求处理器
 */
public class CommonSubscriber<T> extends Subscriber<T> implements CancelSubscriberListener {

    //结果回调
    private SubscriberListener<T> mSubscriberListener;

    /**
     * 构造
     */
    public CommonSubscriber(SubscriberListener mSubscriberListener) {
        this.mSubscriberListener = mSubscriberListener;
    }

    @Override
    public void onCompleted() {

    }
    /**
     * 处理请求异常
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // The error is treated as ApiException; its token flag decides logging, and its message
        // and code reach the listener.
        ApiException mApiException = (ApiException) e;
        //TOKEN未失效时打印错误日志
        if (!mApiException.isTokenExpried()) {
            Log.e("", e.getMessage());
        }
        if (mSubscriberListener != null) {
            mSubscriberListener.onError(mApiException.getDisplayMessage(), mApiException.getCode());
        }
    }


    @Override
    public void onNext(T result) {
        if (mSubscriberListener != null) {

            mSubscriberListener.onNext(result);
        }
    }

    /**
     * 取消请求
     */
    @Override
    public void onCancelSubscriber() {
        // Skips the call once unsubscribed, so cancelling twice does nothing more.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
