/*
 * Immutable serializable record of five fields, all non-null Strings, isAuth included.
 */
package com.torvirex.bussiness.order

import java.io.Serializable

data class RiderInfo(
    val id: String,
    val headUrl: String,
    val isAuth: String,
    val name: String,
    val phone: String
):Serializable
