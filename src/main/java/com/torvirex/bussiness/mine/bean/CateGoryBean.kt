/*
 * Serializable pair of an integer cid and its cname string.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class CateGoryBean(
    val cid: Int,
    val cname: String
) : Serializable
