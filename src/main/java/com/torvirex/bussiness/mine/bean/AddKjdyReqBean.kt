/*
 * Immutable request with a message, an integer auto value and a store id.
 */
package com.torvirex.bussiness.mine.bean

data class AddKjdyReqBean(
    val auto: Int,
    val message: String,
    val storeId: Int
)
