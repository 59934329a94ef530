/*
 * Carries an order's id, number, remarks, and creation and payment times.
 */
package com.torvirex.bussiness.order.bean

data class OrderDetailBean(
    val createTime: String,
    val orderId: Int,
    val orderNum: String,
    val orderRemarks: String,
    val payTime: String,
)
