/*
 * Serializable entry pairing an imageUrl string with integer storeEnvId and storeId values.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreEnvImageBean(
        val imageUrl: String,
        val storeEnvId: Int,
        val storeId: Int
) : Serializable {
}
