/*
 * Serializable record pairing a store and an express entry by id; isFree is kept as an Int, not a
 * Boolean.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreExpressBean(
        val account: String,
        val expressId: Int,
        val expressName: String,
        val isFree: Int,
        val storeId: Int
) : Serializable
