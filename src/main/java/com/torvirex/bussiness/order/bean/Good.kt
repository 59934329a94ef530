/*
 * Holds one goods line: ids, name, image, quantity and prices, all as plain values.
 */
package com.torvirex.bussiness.order.bean

/**
 * Prices are strings, so arithmetic must parse them first; gcid and uid are Any.
 */
data class Good(
    val cid: String,
    val crmbtime: String,
    val ctime: String,
    val gcid: Any,
    val gid: Int,
    val goodImage: String,
    val goodName: String,
    val id: Int,
    val number: Int,
    val oid: String,
    val presentprice: String,
    val price: String,
    val sid: Int,
    val uid: Any
)
