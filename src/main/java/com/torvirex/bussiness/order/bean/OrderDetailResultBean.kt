/*
 * Groups one order's detail data into one immutable value: address, goods, delivery, map and
 * tracking data, store, rider and user contact fields, button labels and state strings.
 */
package com.torvirex.bussiness.order.bean

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property; none is
 * nullable, and pickCode, storeDesc and type are Any, so they need casts to use.
 */
data class OrderDetailResultBean(
    val adressBean: AddressBean,
    val button: List<String>,
    val deliveryData: DeliveryData,
    val deliveryType: Int,
    val goods: List<Good>,
    val mapData: MapData,
    val orderContent: String,
    val orderDesc: String,
    val orderDetailBean: OrderDetailBean,
    val orderTitle: String,
    val pickCode: Any,
    val queryTrackResp: QueryTrackResp,
    val refundType: String,
    val riderJiGuangId: String,
    val riderPhone: String,
    val shoppDetail: ShoppDetail,
    val state: String,
    val storeDesc: Any,
    val storeId: Int,
    val storeJiGuangId: String,
    val storeName: String,
    val storePhone: String,
    val type: Any,
    val riderJiGuangName: String,
    val riderJiguangImage: String,
    val userJiGuangId: String,
    val userJiguangImage: String,
    val userJiGuangName: String,
    val userPhone: String
)
