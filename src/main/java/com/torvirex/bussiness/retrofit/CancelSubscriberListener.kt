/*
 * One no-argument callback that implementers use to react when a subscription is cancelled.
 */
package com.torvirex.bussiness.retrofit

// 取消网络监听
interface CancelSubscriberListener {
    fun onCancelSubscriber()
}
