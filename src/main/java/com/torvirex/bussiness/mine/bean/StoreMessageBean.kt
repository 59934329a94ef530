/*
 * Serializable message record for a store; createTime stays a string and isAuto is typed Any.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreMessageBean(
        val createTime: String,
        val id: Int,
        val isAuto: Any,
        val message: String,
        val storeId: Int
): Serializable
