/*
 * Pairs a distance, kept as text, with a list of DeliveryDataItem entries, all Serializable.
 */
package com.torvirex.bussiness.order.bean

import java.io.Serializable

data class DeliveryData(
    val distance: String,
    val data: List<DeliveryDataItem>
):Serializable
