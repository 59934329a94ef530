/*
 * Immutable serializable record that gathers an order's address, goods, detail, shop and store
 * fields into one value.
 */
package com.torvirex.bussiness.order.activity.order

import java.io.Serializable

/**
 * Java serialization of this object fails at runtime unless Good, OrderDetailBean and ShoppDetail
 * are Serializable and every Any field holds a serializable value.
 */
data class FindOrderKeyResBean(
    val adressBean: AddressBean,
    val button: Any,
    val deliveryType: Int,
    val expressReturnData: Any,
    val goods: List<Good>,
    val orderContent: String,
    val orderDesc: String,
    val orderDetailBean: OrderDetailBean,
    val orderTitle: String,
    val pickCode: Any,
    val shoppDetail: ShoppDetail,
    val state: String,
    val storeDesc: String,
    val storeId: String,
    val storeName: String,
    val storePhone: String,
    val type: Int
):Serializable
