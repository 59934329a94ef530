package com.torvirex.bussiness.mine.bean

/**
 * Unlike the other beans here, this class does not implement Serializable.
 */
data class StoreEnvImageBean(
        val imageUrl: String,
        val storeEnvId: Int,
        val storeId: Int
) {
}
