/*
 * Immutable serializable value holding a cid string, an integer id and a name.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class SmallBean(
        val cid: String,
        val id: Int,
        val name: String
) : Serializable {
}
