/*
 * Plain value holder for one timed status entry; areaCode and areaName are typed Any.
 */
package com.torvirex.bussiness.order.bean

data class Data(
    val areaCode: Any,
    val areaName: Any,
    val context: String,
    val ftime: String,
    val status: String,
    val time: String
)
