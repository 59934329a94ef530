/*
 * Serializable label record that adds an id, a store id, an integer delete flag and two timestamp
 * strings to the content and colors.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class LabelListBean(
        val backcolor: String,
        val content: String,
        val createTxStamp: String,
        val delSign: Int,
        val fontcolor: String,
        val id: Int,
        val lastupTxStamp: String,
        val sort: Int,
        val storeId: Int
) : Serializable
