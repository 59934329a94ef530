/*
 * Immutable serializable address record; userLat and userLng are typed Any, so callers cast them
 * before numeric use.
 */
package com.torvirex.bussiness.order.activity.order

import java.io.Serializable

data class AddressBean(
    val address: String,
    val addressId: Int,
    val name: String,
    val phone: String,
    val sex: String,
    val userLat: Any,
    val userLng: Any
):Serializable
