/*
 * Carries an order's id, number, creation time and payment time.
 */
package com.torvirex.bussiness.order.activity.order

import java.io.Serializable

data class OrderDetailBean(
    val createTime: String,
    val orderId: Int,
    val orderNum: String,
    val payTime: Any
):Serializable
