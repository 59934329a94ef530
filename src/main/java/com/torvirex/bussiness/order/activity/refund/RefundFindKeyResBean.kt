/*
 * Holds one refund's details, namely goods, store, reasons, amount and timestamps, with every
 * field except goods kept as a String.
 */
package com.torvirex.bussiness.order.activity.refund

import com.torvirex.bussiness.order.activity.order.Good
import java.io.Serializable

/**
 * Java serialization of this object fails at runtime unless each Good in goods is also
 * Serializable.
 */
data class RefundFindKeyResBean(
    val applyTime: String,
    val goods: List<Good>,
    val handleTime: String,
    val message: String,
    val platformTime: String,
    val refundAmount: String,
    val refundReason: String,
    val refundType: String,
    val refuseReason: String,
    val storeDesc: String,
    val storeName: String,
    val successTime: String
): Serializable
