/*
 * Plain data class for article fields; unlike the other beans, it is not Serializable.
 */
package com.torvirex.bussiness.mine.bean

data class NewStoreArticleBean(
        val content: String,
        val coverImg: String,
        val id: Int,
        val isPush: Int,
        val name: String,
        val originalUrl: String,
        val storeId: Int
)
