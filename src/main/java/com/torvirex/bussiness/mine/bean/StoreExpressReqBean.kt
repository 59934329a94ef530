package com.torvirex.bussiness.mine.bean

import java.io.Serializable

/**
 * Request body. isFree is the only field not marked as required.
 */
data class StoreExpressReqBean(
        val account: String,//账号	不能为空
        val expressId: Int,//快递公司id	不能为空
        val isFree: Int,
        val storeId: Int//门店id	不能为空
) : Serializable
