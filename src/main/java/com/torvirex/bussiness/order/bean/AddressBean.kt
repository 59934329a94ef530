/*
 * Holds one address with contact name, phone and sex; Serializable, so coordinates must also be
 * serializable values.
 */
package com.torvirex.bussiness.order.bean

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
