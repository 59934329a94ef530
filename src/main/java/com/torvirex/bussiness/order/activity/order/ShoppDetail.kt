/*
 * Holds an order's price breakdown as Strings, which must be parsed before doing arithmetic.
 */
package com.torvirex.bussiness.order.activity.order

import java.io.Serializable

data class ShoppDetail(
    val delivery: String,
    val discount: String,
    val fullFee: String,
    val packing: String,
    val realPrice: String,
    val storeCuppon: String,
    val systemCuppon: String,
    val totalPrice: String
) : Serializable
