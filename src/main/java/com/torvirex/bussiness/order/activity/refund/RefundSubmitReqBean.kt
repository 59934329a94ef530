/*
 * Carries a refund request with the order id, refund reason and message.
 */
package com.torvirex.bussiness.order.activity.refund

data class RefundSubmitReqBean(
    val message: String,
    val orderId: Int,
    val refundReason: String
)
