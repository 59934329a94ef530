/*
 * Serializable value holder; of its three strings, only other may be null.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class IdentityAddBean(
        val back: String,
        val front: String,
        val other: String?,
        val storeId: Int
) : Serializable
