/*
 * Subscribes HttpResponseData observables on the io scheduler and delivers results on the Android
 * main thread, replacing any error with the result of ExceptionHandle.handleException before the
 * subscriber sees it.
 */
package com.torvirex.bussiness.retrofit

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

open class RxMethod {
    /**
     * The subscriber gets the whole wrapper, with code, message and total; only errors are
     * converted.
     */
    fun <T> onSubscribe(observable: Observable<HttpResponseData<T>>, subscriber: Subscriber<HttpResponseData<T>>) {
        observable.onErrorResumeNext(HttpResultErrorFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    /**
     * Unwraps data before the error step, so failures thrown while mapping are converted too.
     */
    fun <T> toSubscribe(observable: Observable<HttpResponseData<T>>, subscriber: Subscriber<T>) {
        observable.map(HttpResultFunc())
                .onErrorResumeNext(HttpResultErrorFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    //http流程中的异常处理
    inner class HttpResultErrorFunc<T> : Func1<Throwable, Observable<T>> {
        /**
         * Yields a stream that emits only the converted error, which reaches the subscriber's
         * onError.
         */
        override fun call(t: Throwable): Observable<T> {
            return Observable.error<T>(ExceptionHandle.handleException(t))
        }
    }

    inner class HttpResultFunc<T> : Func1<HttpResponseData<T>, T> {

        /**
         * The response code is not checked, so every response yields its data.
         */
        override fun call(response: HttpResponseData<T>): T {
            return response.data
        }
    }

}
