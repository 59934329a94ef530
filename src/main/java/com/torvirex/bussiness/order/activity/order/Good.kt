/*
 * Holds one ordered item: its identifiers, name, image, quantity and prices kept as strings.
 */
package com.torvirex.bussiness.order.activity.order

import java.io.Serializable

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
) : Serializable
