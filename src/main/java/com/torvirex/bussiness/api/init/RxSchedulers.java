/*
 * Supplies a reusable Observable transformer that subscribes on the RxJava I/O pool and delivers
 * results on the Android main thread.
 */
package com.torvirex.bussiness.api.init;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Sends the request on an I/O thread and hands its result to the main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        // Used through compose(), so one call puts both thread switches on a request chain.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
