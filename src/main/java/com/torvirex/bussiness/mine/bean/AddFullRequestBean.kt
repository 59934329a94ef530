/*
 * Serializable record of a store's full and subtract amounts, kept as strings.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class AddFullRequestBean(
    val cityCode: String,
    val fullAmount: String,
    val id: Int,
    val storeId: Int,
    val subtractAmount: String
) : Serializable
