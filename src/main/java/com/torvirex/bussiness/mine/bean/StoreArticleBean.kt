/*
 * Serializable article record tied to a store by storeId; content, isPush and name are typed Any,
 * so readers must check their runtime type before use.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreArticleBean(
        val content: Any,
        val coverImg: String,
        val id: Int,
        val isPush: Any,
        val name: Any,
        val originalUrl: String,
        val storeId: Int,
        val time: String
) : Serializable
