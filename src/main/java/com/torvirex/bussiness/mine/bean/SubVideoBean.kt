/*
 * Immutable holder whose generated equals, hashCode and copy cover five non-null fields.
 */
package com.torvirex.bussiness.mine.bean

data class SubVideoBean(val coverUrl: String, val storeId: Int, val type: Int, val videoId: Int, val videoUrl: String)
