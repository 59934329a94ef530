/*
 * Immutable order price breakdown in which every amount, including delivery, discounts, coupons
 * and totals, is held as a String.
 */
package com.torvirex.bussiness.order.bean

data class ShoppDetail(
        val delivery: String,
        val discount: String,
        val fullFee: String,
        val packing: String,
        val realPrice: String,
        val storeCuppon: String,
        val systemCuppon: String,
        val totalPrice: String
)
