/*
 * Carries one store's delivery distance settings, with day and night time windows and their
 * amounts, as a serializable value.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

/**
 * Fields typed Any have no declared type, so callers must check or cast them before use.
 */
data class FindStoreDisBean(
    val addTime: String,
    val adddistance: String,//商家配送距离
    val adddistancermb: String,
    val cid: String,
    val dayDistanceAmount: String,
    val dayEndTime: String,
    val dayMintute: Any,
    val dayStartTime: String,
    val hdistancermb: Any,
    val id: Int,
    val nightAmount: String,
    val nightEndTime: String,
    val nightMintute: Any,
    val nightStartTime: String,
    val storeId: Any,
    val type: Int
):Serializable
