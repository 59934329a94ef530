/*
 * Immutable request holding a store id and an integer type value.
 */
package com.torvirex.bussiness.message.bean

data class StoreReturnOrderListReqBean(
    val storeId: Int,
    val type: Int
)
