package com.torvirex.bussiness.mine.bean

import java.io.Serializable

//满减金额
data class FullReductionBean(
    val cityCode: Int,
    val fullAmount: String,
    val id: Int,
    val storeId: Int,
    val subtractAmount: String
):Serializable
