/*
 * Callback that receives either a result value or an error message with its code.
 */
package com.torvirex.bussiness.retrofit

interface SubscriberListener<T> {
    fun onNext(t: T)
    fun onError(e: String, code: Int)
}
