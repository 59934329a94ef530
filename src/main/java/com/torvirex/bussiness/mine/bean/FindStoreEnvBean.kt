/*
 * Describes one store environment image record, with its image URL, delSign value, store id and
 * create and update timestamps, as a serializable value.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class FindStoreEnvBean(
    val createTxStamp: String,
    val delSign: Int,
    val fileName: Any,
    val id: Int,
    val imageUrl: String,
    val lastupTxStamp: String,
    val storeId: String
):Serializable
