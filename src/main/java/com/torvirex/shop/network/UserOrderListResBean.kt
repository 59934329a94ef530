/*
 * Holds one entry of a user's order list as an immutable value, made Serializable so it can pass
 * through Java serialization.
 */
package com.torvirex.shop.network

import java.io.Serializable

/**
 * totalPrice and createTime are plain strings, so arithmetic or date handling must parse them
 * first.
 */
data class UserOrderListResBean(

        val buttons: List<String>,
        val categoryType: Int,//商品类型
        val code: String,
        val createTime: String,
        val deliveryState: String,
        val id: Int,//商品id
        val label: String,
        val logo: String,
        val name: String,//商品名称
        val num: Int,
        val orderId: String,
        val state: String,
        val storeId: Int,
        val storeName: String,
        val totalPrice: String) : Serializable
