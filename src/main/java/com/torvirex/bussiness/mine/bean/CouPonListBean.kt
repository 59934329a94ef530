/*
 * Gson-mapped response whose SerializedName keys match the property names; data items and total
 * stay untyped as Any.
 */
package com.torvirex.bussiness.mine.bean

import com.google.gson.annotations.SerializedName

data class CouPonListBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val `data`: List<Any>,
    @SerializedName("message")
    val message: String,
    @SerializedName("total")
    val total: Any
)
